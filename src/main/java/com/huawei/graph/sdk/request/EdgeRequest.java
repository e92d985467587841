package com.huawei.graph.sdk.request;

/**
 * An edge selector of a query request.
 */
public class EdgeRequest extends CommonRequest {
}
