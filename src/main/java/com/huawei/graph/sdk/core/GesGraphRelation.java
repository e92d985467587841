/*
 * Declares what edges and vertex properties share as relations: type, direction and incidence
 * toward a given vertex, loop check and arity, added to GesElement's staged writes and a name.
 */
package com.huawei.graph.sdk.core;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * An edge or a vertex property.
 */
public interface GesGraphRelation extends GesElement, Namifiable {
    Direction direction(Vertex vertex);

    boolean isProperty();

    boolean isEdge();

    RelationType getType();

    boolean isIncidentOn(Vertex vertex);

    boolean isLoop();

    int getArity();
}
