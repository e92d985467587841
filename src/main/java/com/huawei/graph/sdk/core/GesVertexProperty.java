package com.huawei.graph.sdk.core;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * A property of a vertex.
 */
public interface GesVertexProperty<V> extends GesGraphRelation, VertexProperty<V> {
}
