package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * FilteredShortestPathJobReq
 */
public class FilteredShortestPathJobReq extends QueryJobReq {
}
