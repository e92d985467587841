/*
 * Supplies fixed schema defaults through one shared instance: every property key defaults to list
 * cardinality, and undefined query types are ignored.
 */
package com.huawei.graph.sdk.graphdb.schema;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * 默认的SchemaMaker
 *
 */
public class Tp3DefaultSchemaMaker implements DefaultSchemaMaker {
    public static final DefaultSchemaMaker INSTANCE = new Tp3DefaultSchemaMaker();

    private Tp3DefaultSchemaMaker() {
    }

    @Override
    public VertexProperty.Cardinality defaultPropertyCardinality(final String key) {
        // 默认的属性基数
        return VertexProperty.Cardinality.list;
    }

    @Override
    public boolean ignoreUndefinedQueryTypes() {
        return true;
    }
}
