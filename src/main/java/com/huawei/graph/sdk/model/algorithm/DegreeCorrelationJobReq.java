package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * DegreeCorrelationJobReq
 */
public class DegreeCorrelationJobReq extends QueryJobReq {
}
