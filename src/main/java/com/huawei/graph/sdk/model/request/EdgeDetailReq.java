package com.huawei.graph.sdk.model.request;

/**
 * One edge of a batch detail query.
 */
public class EdgeDetailReq {
}
