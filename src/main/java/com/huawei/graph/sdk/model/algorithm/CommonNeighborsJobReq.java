package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * CommonNeighborsJobReq
 */
public class CommonNeighborsJobReq extends QueryJobReq {
}
