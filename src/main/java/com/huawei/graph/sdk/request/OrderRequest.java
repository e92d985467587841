/*
 * Holds one sort order as a key, a property name and an order value. It does not extend
 * CommonRequest, so it becomes JSON only when nested in the sorts list of a serialized
 * QueryAllRequest.
 */
package com.huawei.graph.sdk.request;

/**
 * Order request
 */
public class OrderRequest {
    private String key;
    private String propertyName;
    private String orderValue;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getKey() {
        return key;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getOrderValue() {
        return orderValue;
    }


}
