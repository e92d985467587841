package com.huawei.graph.sdk.core;

/**
 * The label of a vertex.
 */
public interface VertexLabel extends GesSchemaElement {
}
