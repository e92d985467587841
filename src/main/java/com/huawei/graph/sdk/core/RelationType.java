package com.huawei.graph.sdk.core;

/**
 * The type of a relation: either a property key or an edge label.
 */
public interface RelationType extends GesSchemaElement {
    /**
     * GesPropertyKey answers true here and false to isEdgeLabel.
     */
    boolean isPropertyKey();

    boolean isEdgeLabel();
}
