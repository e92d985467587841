package com.huawei.graph.sdk.model.algorithm;

import com.huawei.graph.sdk.model.request.QueryJobReq;

/**
 * LabelPropagationJobReq
 */
public class LabelPropagationJobReq extends QueryJobReq {
}
