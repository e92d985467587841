/*
 * Groups the properties defined for one label in a schema response. SchemaResponse holds a list of
 * these, each with its label and PropertyResponse entries.
 */
package com.huawei.graph.sdk.response;

import java.util.List;

public class SchemaProperty {
    private String label;
    private List<PropertyResponse> properties;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProperties(List<PropertyResponse> properties) {
        this.properties = properties;
    }


    public String getLabel() {
        return label;
    }

    public List<PropertyResponse> getProperties() {
        return properties;
    }
}
