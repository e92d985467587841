package com.huawei.graph.sdk.request;

/**
 * Body for creating a label; its properties are wrapped as in UpdateLabelRequest.
 */
public class CreateLabelRequest extends UpdateLabelRequest {
    /**
     * Only the name is added here; the property definitions come from UpdateLabelRequest.
     */
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
