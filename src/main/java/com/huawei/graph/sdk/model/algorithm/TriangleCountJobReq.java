package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * TriangleCountJobReq
 */
public class TriangleCountJobReq extends QueryJobReq {
}
