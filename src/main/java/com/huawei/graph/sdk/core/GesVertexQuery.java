/*
 * Declares a fluent query over the relations of one vertex. Q is the implementing query type, so
 * each filter returns the same builder. Relations can be narrowed by adjacent vertex, types,
 * labels, keys, direction, conditions, interval, limit and order. Calling edges, vertices,
 * properties or relations then runs the query.
 */
package com.huawei.graph.sdk.core;

import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * A query over the relations of one vertex.
 */
public interface GesVertexQuery<Q extends GesVertexQuery<Q>> {
    Q adjacent(Vertex vertex);

    Q types(String... type);

    /**
     * Same filter as the String overload, but it takes RelationType objects instead of names.
     */
    Q types(RelationType... type);

    Q labels(String... labels);

    Q keys(String... keys);

    Q direction(Direction d);

    Q has(String type, Object value);

    Q has(String key);

    Q hasNot(String key);

    Q hasNot(String key, Object value);

    Q has(String key, GesPredicate predicate, Object condition);

    <T extends Comparable<?>> Q interval(String key, T start, T end);

    Q limit(int limit);

    Q orderBy(String key, Order order);

    Iterable<GesEdge> edges();

    Iterable<GesVertex> vertices();

    Iterable<GesVertexProperty> properties();

    Iterable<GesGraphRelation> relations();
}
