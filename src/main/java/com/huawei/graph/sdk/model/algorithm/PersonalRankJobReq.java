package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * PersonalRankJobReq
 */
public class PersonalRankJobReq extends QueryJobReq {
}
