package com.huawei.graph.sdk.core.index;

import com.huawei.graph.sdk.core.RelationType;

import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;

/**
 * A relation type index defines a local, vertex-centric index that exists for a particular edge/property label
 * on each vertex incident to that edge/property. A relation type index can either sort the respective edges/properties
 * on each vertex by a specified property key (with increment order or decrement order) to speed up certain kinds of queries
 * or index the adjacent vertices using either the edge's label or a property value of the incident edges (if any exist).
 * <p>
 * Relation type indexes are vertex-centric, meaning that the respective index structure exists individually for every vertex.
 * By contrast, a {@link GraphIndex} defines an index at a global level, that is, there is a respective index structure for the entire graph.
 * <p>
 * For example, a relation type index is defined as follows:
 * <pre language="java">RelationTypeIndexApi.addIndex("IndexName", Event.class, localEdge, RelationCategory.PROPERTY);</pre>
 *
 */
public interface RelationTypeIndex extends GesIndex {

    /**
     * Returns the type that this index is defined on.
     *
     * @return The property type on which this index is defined or the edge type
     */
    RelationType getType();

    /**
     * The order in which entries in the index are sorted.
     * DECR indicates descending order and INCR ascending order.
     *
     * @return The order in which entries in the index are sorted
     */
    Order getSortOrder();

    /**
     * Returns the property type that the relations are sorted by or an array of length 0 if
     * the entries are not sorted by property values.
     *
     * @return The property type that the relations are sorted by or an array of length 0
     */
    RelationType[] getSortKey();

    /**
     * Returns the direction of the edges that are retrieved through this index.
     * This returns {@link org.apache.tinkerpop.gremlin.structure.Direction#BOTH} for property indexes.
     *
     * @return The direction to which this type of index applies
     */
    Direction getDirection();
}
