package com.huawei.graph.sdk.request;

/**
 * Query class for vertex
 */
public class QueryVertexRequest extends CommonRequest {
}
