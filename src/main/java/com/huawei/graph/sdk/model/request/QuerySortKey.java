package com.huawei.graph.sdk.model.request;

/**
 * What a query sort orders by.
 */
public enum QuerySortKey {
}
