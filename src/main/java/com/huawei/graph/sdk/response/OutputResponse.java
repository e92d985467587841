package com.huawei.graph.sdk.response;

/**
 * One output of a query result.
 */
public class OutputResponse {
}
