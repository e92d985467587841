package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * SSSPJobReq
 */
public class SSSPJobReq extends QueryJobReq {
}
