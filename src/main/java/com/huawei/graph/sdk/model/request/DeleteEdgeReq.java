package com.huawei.graph.sdk.model.request;

/**
 * One edge of a batch delete.
 */
public class DeleteEdgeReq {
}
