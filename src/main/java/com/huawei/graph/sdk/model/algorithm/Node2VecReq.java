package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * Node2VecReq
 */
public class Node2VecReq extends QueryJobReq {
}
