package com.huawei.graph.sdk.core;

import com.huawei.graph.sdk.graphdb.Multiplicity;

/**
 * The label of an edge.
 */
public interface EdgeLabel extends RelationType {
    boolean isDirected();

    boolean isUnidirected();

    /**
     * How many edges of this label may join the same two vertices; see Multiplicity.
     */
    Multiplicity multiplicity();
}
