package com.huawei.graph.sdk.model.request;

/**
 * The direction of a query sort.
 */
public enum QuerySortOrder {
}
