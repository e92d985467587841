/*
 * Holds one filter condition: a property name, a predicate, a type and the values to compare.
 * QueryAllRequest keeps separate lists of these for edges and vertices.
 */
package com.huawei.graph.sdk.request;

import java.util.List;

public class ElementFilters extends CommonRequest {
    private String propertyName;
    private String predicate;
    private String type;
    /**
     * Values are kept as strings whatever the type field holds.
     */
    private List<String> values;

    public String getPropertyName() {
        return propertyName;
    }

    public String getPredicate() {
        return predicate;
    }

    public String getType() {
        return type;
    }

    public List<String> getValues() {
        return values;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setPredicate(String predicate) {
        this.predicate = predicate;
    }


    public void setValues(List<String> values) {
        this.values = values;
    }


}
