package com.huawei.graph.sdk.model.request;

/**
 * Base of the job request bodies; each subclass tells one kind of job apart.
 */
public class QueryJobReq extends APIAbstractReq {
}
