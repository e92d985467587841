package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * KHopJobReq
 */
public class KHopJobReq extends QueryJobReq {
}
