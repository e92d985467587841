package com.huawei.graph.sdk.graphdb;

/**
 * How many edges of one label may join two vertices.
 */
public enum Multiplicity {
    /**
     * Any number of edges between any two vertices.
     */
    MULTI,
    /**
     * At most one edge between any two vertices.
     */
    SIMPLE,
    /**
     * At most one outgoing edge per vertex.
     */
    MANY2ONE,
    /**
     * At most one incoming edge per vertex.
     */
    ONE2MANY,
    /**
     * At most one outgoing and one incoming edge per vertex.
     */
    ONE2ONE
}
