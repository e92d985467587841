/*
 * Represents one vertex from a query response with its id, label and properties.
 */
package com.huawei.graph.sdk.response;

import java.util.List;
import java.util.Map;

public class VertexResponse {
    /**
     * Maps each property name to a list of values, since a property may hold several. Element
     * types are whatever the parser produced for each JSON value.
     */
    private Map<String, List<Object>> properties;
    private String id;
    private String label;

    public void setProperties(Map<String, List<Object>> properties) {
        this.properties = properties;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Map<String, List<Object>> getProperties() {
        return properties;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
