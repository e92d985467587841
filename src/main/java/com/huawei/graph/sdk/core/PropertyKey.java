package com.huawei.graph.sdk.core;

import com.huawei.graph.sdk.graphdb.GesCardinality;

/**
 * A property key with its data type and the cardinality the service knows it by.
 */
public interface PropertyKey extends RelationType {
    Class<?> dataType();

    /**
     * This returns GesCardinality, while addPropertyKey takes TinkerPop's
     * VertexProperty.Cardinality.
     */
    GesCardinality cardinality();
}
