package com.huawei.graph.sdk.graphdb.schema;

import com.huawei.graph.sdk.core.PropertyKey;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * Supplies the definition of a property key that is used before it was made explicitly.
 */
public interface DefaultSchemaMaker {
    VertexProperty.Cardinality defaultPropertyCardinality(String key);

    boolean ignoreUndefinedQueryTypes();

    /**
     * Only the cardinality comes from here. The data type is the maker's default, Object.class for
     * StandardPropertyKeyMaker.
     */
    default PropertyKey makePropertyKey(PropertyKeyMaker factory) {
        return factory.cardinality(defaultPropertyCardinality(factory.getName())).make();
    }
}
