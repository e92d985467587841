package com.huawei.graph.sdk.core;

import java.util.stream.Stream;

import org.apache.tinkerpop.gremlin.structure.Element;

/**
 * A full-text query against a mixed index.
 */
public interface GesIndexQuery {
    /**
     * These page through the hits, and both return a GesIndexQuery so the calls chain.
     */
    GesIndexQuery limit(int limit);

    GesIndexQuery offset(int offset);

    GesIndexQuery setElementIdentifier(String identifier);

    Iterable<Result<GesVertex>> vertices();

    Stream<Result<GesVertex>> vertexStream();

    /**
     * Returns a boxed Long, not a long.
     */
    Long vertexTotals();

    /**
     * One hit of the query with its score.
     */
    interface Result<V extends Element> {
        V getElement();

        double getScore();
    }
}
