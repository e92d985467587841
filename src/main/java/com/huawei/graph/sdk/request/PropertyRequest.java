package com.huawei.graph.sdk.request;

/**
 * One property definition of a label: name, cardinality and data type.
 */
public class PropertyRequest extends CommonRequest {
    private String name;

    /**
     * Cardinality and data type are plain strings, e.g. "single" and "int" as GraphExample passes
     * them to addLabel.
     */
    private String cardinality;

    private String dataType;

    public void setName(String name) {
        this.name = name;
    }

    public void setCardinality(String cardinality) {
        this.cardinality = cardinality;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
