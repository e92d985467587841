/*
 * Declares a remote vertex: a GesElement and a TinkerPop Vertex that adds staged property writes
 * with an explicit cardinality, a query over its own relations, and its label object.
 */
package com.huawei.graph.sdk.core;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * A vertex of the remote graph.
 */
public interface GesVertex extends GesElement, Vertex {
    <V> void addProperty(VertexProperty.Cardinality cardinality, String key, V value);

    GesVertexQuery<? extends GesVertexQuery<?>> query();

    VertexLabel vertexLabel();

    @Override
    GesEdge addEdge(String label, Vertex inVertex, Object... keyValues);
}
