package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * LinkPredictionJobReq
 */
public class LinkPredictionJobReq extends QueryJobReq {
}
