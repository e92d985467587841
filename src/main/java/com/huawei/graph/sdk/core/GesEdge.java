/*
 * Declares a remote edge that is both a TinkerPop Edge and a GesGraphRelation, with its two
 * endpoint vertex ids available as Strings next to the typed vertex lookups.
 */
package com.huawei.graph.sdk.core;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * An edge of the remote graph.
 */
public interface GesEdge extends GesGraphRelation, Edge {
    String getInVertex();

    String getOutVertex();

    GesVertex vertex(Direction direction);

    GesVertex otherVertex(Vertex vertex);
}
