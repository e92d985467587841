/*
 * Holds a logger and a doexecutor method that takes a query request, a path and a graph;
 * doexecutor returns null without using its arguments.
 */
package com.huawei.graph.sdk.graphdb.query;

import com.huawei.graph.sdk.core.GesElement;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.request.QueryAllRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryExecutor<E extends GesElement> {
    private static final Logger logger = LoggerFactory.getLogger(QueryExecutor.class);

    public <E> Iterable<E> doexecutor(QueryAllRequest query, String path, GesGraph gesGraph) {
        return null;
    }

}
