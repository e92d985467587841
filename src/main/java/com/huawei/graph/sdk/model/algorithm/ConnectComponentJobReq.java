package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * ConnectComponentJobReq
 */
public class ConnectComponentJobReq extends QueryJobReq {
}
