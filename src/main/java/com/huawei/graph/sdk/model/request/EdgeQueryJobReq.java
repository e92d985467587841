/*
 * Subclass of QueryJobReq that adds no members, only a distinct type.
 */
package com.huawei.graph.sdk.model.request;

public class EdgeQueryJobReq extends QueryJobReq {

}
