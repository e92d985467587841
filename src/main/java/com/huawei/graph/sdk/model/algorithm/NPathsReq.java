package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * NPathsReq
 */
public class NPathsReq extends QueryJobReq {
}
