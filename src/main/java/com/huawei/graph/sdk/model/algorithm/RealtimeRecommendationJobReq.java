package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * RealtimeRecommendationJobReq
 */
public class RealtimeRecommendationJobReq extends QueryJobReq {
}
