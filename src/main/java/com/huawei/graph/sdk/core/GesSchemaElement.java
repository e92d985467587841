package com.huawei.graph.sdk.core;

/**
 * A named schema element (property key, edge label or vertex label) that can be renamed.
 */
public interface GesSchemaElement extends Namifiable {
    /**
     * In GesPropertyKey and GesVertexLabel this changes only the in-memory name field.
     */
    void setName(String name);
}
