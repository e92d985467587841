/*
 * Carries the label, source and target of an edge to create, plus its properties. The inherited
 * toString turns it into JSON keyed by these field names.
 */
package com.huawei.graph.sdk.request;

import java.util.List;
import java.util.Map;

public class CreateEdgeRequest extends CommonRequest {
    private String label;
    private String target;
    private String source;

    /**
     * Maps each property name to a list of values, so one property can hold several values; left
     * null, Gson omits the key from the JSON.
     */
    private Map<String, List<Object>> properties;

    public String getLabel() {
        return label;
    }

    public String getTarget() {
        return target;
    }

    public String getSource() {
        return source;
    }

    public Map<String, List<Object>> getProperties() {
        return properties;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setProperties(Map<String, List<Object>> properties) {
        this.properties = properties;
    }


}
