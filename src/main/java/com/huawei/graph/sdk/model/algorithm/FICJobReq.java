package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * FICJobReq
 */
public class FICJobReq extends QueryJobReq {
}
