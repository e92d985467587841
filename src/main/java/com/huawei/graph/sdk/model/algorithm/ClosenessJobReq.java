package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * ClosenessJobReq
 */
public class ClosenessJobReq extends QueryJobReq {
}
