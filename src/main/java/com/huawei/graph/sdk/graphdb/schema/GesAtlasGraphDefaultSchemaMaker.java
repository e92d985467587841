package com.huawei.graph.sdk.graphdb.schema;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * Makes every undefined property key with single cardinality, the only one edges accept.
 */
public class GesAtlasGraphDefaultSchemaMaker implements DefaultSchemaMaker {
    /**
     * Stateless, so one shared instance serves every caller, and the constructor is private.
     */
    public static final DefaultSchemaMaker INSTANCE = new GesAtlasGraphDefaultSchemaMaker();

    private GesAtlasGraphDefaultSchemaMaker() {
    }

    @Override
    public VertexProperty.Cardinality defaultPropertyCardinality(String key) {
        // Single for every key, so the key argument is not consulted.
        return VertexProperty.Cardinality.single;
    }

    @Override
    public boolean ignoreUndefinedQueryTypes() {
        return true;
    }
}
