package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * KCoreJobReq
 */
public class KCoreJobReq extends QueryJobReq {
}
