package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * KDegreeConnectionsReq
 */
public class KDegreeConnectionsReq extends QueryJobReq {
}
