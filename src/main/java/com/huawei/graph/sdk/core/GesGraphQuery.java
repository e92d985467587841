/*
 * Declares a fluent query over the whole graph. Q is the implementing query type itself, so each
 * condition, limit or ordering returns the same builder for chaining, and vertices, edges or
 * properties runs the query.
 */
package com.huawei.graph.sdk.core;

import org.apache.tinkerpop.gremlin.process.traversal.Order;

/**
 * A query over the whole graph.
 */
public interface GesGraphQuery<Q extends GesGraphQuery<Q>> {
    Q has(String key, GesPredicate predicate, Object condition);

    Q has(String key);

    Q hasNot(String key);

    Q has(String key, Object value);

    Q hasNot(String key, Object value);

    <T extends Comparable<?>> Q interval(String key, T startValue, T endValue);

    Q limit(int max);

    Q orderBy(String key, Order order);

    Iterable<GesVertex> vertices();

    Iterable<GesEdge> edges();

    Iterable<GesVertexProperty> properties();
}
