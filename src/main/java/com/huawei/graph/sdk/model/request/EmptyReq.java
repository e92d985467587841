package com.huawei.graph.sdk.model.request;

/**
 * Empty request body
 *
 */
public class EmptyReq extends APIAbstractReq {

}
