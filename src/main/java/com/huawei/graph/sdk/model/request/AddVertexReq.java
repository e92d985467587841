package com.huawei.graph.sdk.model.request;

/**
 * One vertex of a batch add.
 */
public class AddVertexReq {
}
