/*
 * Mirrors one property definition returned for a label as a bean of three Strings: name,
 * cardinality and type. None of them is converted to an enum or a Class.
 */
package com.huawei.graph.sdk.response;

/**
 * One property definition of a label as the service returns it.
 */
public class PropertyResponse {
    private String name;

    private String cardinality;

    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardinality() {
        return cardinality;
    }

    public void setCardinality(String cardinality) {
        this.cardinality = cardinality;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
