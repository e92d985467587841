package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * ClusterCoefficientJobReq
 */
public class ClusterCoefficientJobReq extends QueryJobReq {
}
