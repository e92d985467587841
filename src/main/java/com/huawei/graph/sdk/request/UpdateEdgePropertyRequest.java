package com.huawei.graph.sdk.request;

import java.util.List;
import java.util.Map;

/**
 * Maps each edge property name to its new values, given as strings.
 */
public class UpdateEdgePropertyRequest extends CommonRequest {
    /**
     * Values are strings even for numeric properties, e.g. since maps to ["2015"].
     */
    private Map<String, List<String>> properties;

    public void setProperties(Map<String, List<String>> properties) {
        this.properties = properties;
    }
}
