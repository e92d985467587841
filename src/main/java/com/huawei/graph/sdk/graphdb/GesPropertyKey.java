/*
 * Holds one schema property key with a name that setName can change and a cardinality and data
 * type that are fixed at construction. It always reports itself as a property key and never as an
 * edge label.
 */
package com.huawei.graph.sdk.graphdb;

import com.huawei.graph.sdk.core.PropertyKey;

/**
 * A property key of the graph's schema.
 */
public class GesPropertyKey implements PropertyKey {
    /**
     * Unlike the other two fields this one is not final, because renaming a schema element changes
     * the key in place.
     */
    private String name;

    private final GesCardinality cardinality;

    private final Class<?> dataType;

    public GesPropertyKey(String name, GesCardinality cardinality, Class<?> dataType) {
        this.name = name;
        this.cardinality = cardinality;
        this.dataType = dataType;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isPropertyKey() {
        return true;
    }

    @Override
    public boolean isEdgeLabel() {
        return false;
    }

    @Override
    public Class<?> dataType() {
        return dataType;
    }

    @Override
    public GesCardinality cardinality() {
        return cardinality;
    }
}
