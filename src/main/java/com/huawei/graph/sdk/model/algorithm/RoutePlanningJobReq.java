package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * RoutePlanningJobReq
 */
public class RoutePlanningJobReq extends QueryJobReq {
}
