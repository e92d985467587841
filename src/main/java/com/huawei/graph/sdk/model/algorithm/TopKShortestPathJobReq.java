package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * TopKShortestPathJobReq
 */
public class TopKShortestPathJobReq extends QueryJobReq {
}
