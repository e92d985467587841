package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * LouvainJobReq
 */
public class LouvainJobReq extends QueryJobReq {
}
