/*
 * Names three query kinds: vertex, edge and edge2vertex.
 */
package com.huawei.graph.sdk.request;

public enum QueryType {
    vertex,
    edge,
    edge2vertex
}
