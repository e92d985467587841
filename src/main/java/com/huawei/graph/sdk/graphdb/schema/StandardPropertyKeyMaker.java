/*
 * Builds a property key fluently. cardinality and dataType replace the defaults of single and
 * Object, and each returns this for chaining. make then passes the name, cardinality and data type
 * to GesGraph.addPropertyKey and returns the key it yields. DefaultSchemaMaker.makePropertyKey
 * drives the maker by setting only the cardinality before calling make, so the data type stays
 * Object.
 */
package com.huawei.graph.sdk.graphdb.schema;

import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.PropertyKey;

import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * Collects the definition of a property key and registers it with the graph on make().
 */
public class StandardPropertyKeyMaker implements PropertyKeyMaker {
    private final GesGraph graph;

    private final String name;

    private VertexProperty.Cardinality cardinality = VertexProperty.Cardinality.single;

    private Class<?> dataType = Object.class;

    public StandardPropertyKeyMaker(GesGraph graph, String name) {
        this.graph = graph;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PropertyKeyMaker cardinality(VertexProperty.Cardinality cardinality) {
        this.cardinality = cardinality;
        return this;
    }

    @Override
    public PropertyKeyMaker dataType(Class<?> clazz) {
        this.dataType = clazz;
        return this;
    }

    @Override
    public PropertyKeyMaker signature(PropertyKey... types) {
        return this;
    }

    /**
     * Nothing is reset here: each further call to make calls addPropertyKey again with the current
     * values.
     */
    @Override
    public PropertyKey make() {
        return graph.addPropertyKey(name, cardinality, dataType);
    }
}
