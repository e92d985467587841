/*
 * Carries new vertex property values, mapping each property name to a list of string values,
 * serialized by the inherited toString.
 */
package com.huawei.graph.sdk.request;

import java.util.List;
import java.util.Map;

public class UpdateVertexPropertyRequest extends CommonRequest {
    private Map<String, List<String>> properties;

    public void setProperties(Map<String, List<String>> properties) {
        this.properties = properties;
    }

    public Map<String, List<String>> getProperties() {
        return properties;
    }
}
