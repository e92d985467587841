package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * AllShortestPathJobReq
 */
public class AllShortestPathJobReq extends QueryJobReq {
}
