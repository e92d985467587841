package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * PageRankJobReq
 */
public class PageRankJobReq extends QueryJobReq {
}
