package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * ShortestPathJobReq
 */
public class ShortestPathJobReq extends QueryJobReq {
}
