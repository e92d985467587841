/*
 * Mirrors one edge from a service answer as a plain bean. It holds a label, an index, source and
 * target ids, and a properties map from each name to a list of values, so one property can carry
 * several values. No field is checked, and each stays null until its setter runs.
 */
package com.huawei.graph.sdk.response;

import java.util.List;
import java.util.Map;

/**
 * One edge as the service returns it; source-target-index identifies it.
 */
public class EdgeResponse {
    private String label;

    private String index;

    private String source;

    private String target;

    /**
     * Per GesResponse's note, untyped values read through the CommonResponse List adapter come
     * back with whole numbers as Long.
     */
    private Map<String, List<Object>> properties;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Map<String, List<Object>> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, List<Object>> properties) {
        this.properties = properties;
    }
}
