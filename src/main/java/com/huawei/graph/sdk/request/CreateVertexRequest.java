package com.huawei.graph.sdk.request;

import java.util.List;
import java.util.Map;

/**
 * Body for creating a vertex: its id, label and each property's values.
 */
public class CreateVertexRequest extends CommonRequest {
    private String id;

    private String label;

    /**
     * Each property maps to a list even when it holds one value, e.g. age maps to [20].
     */
    private Map<String, List<Object>> properties;

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProperties(Map<String, List<Object>> properties) {
        this.properties = properties;
    }
}
