/*
 * Declares a schema-management session with a lifecycle exposed through isOpen, commit and
 * rollback. Relation indices are built on an edge label for one direction, or on a property key,
 * with optional sort keys and sort order. Graph indices are built by name for an element type and
 * gain keys through addIndexKey. Open instances can be listed and force-closed. Each remaining
 * label, property-key, rename and delete method has a method of the same signature in GesGraph.
 */
package com.huawei.graph.sdk.core;

import com.huawei.graph.sdk.core.index.GesIndex;
import com.huawei.graph.sdk.core.index.GraphIndex;
import com.huawei.graph.sdk.core.index.RelationTypeIndex;
import com.huawei.graph.sdk.graphdb.Multiplicity;
import com.huawei.graph.sdk.graphdb.schema.PropertyKeyMaker;

import java.util.Set;

import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Element;

/**
 * Schema management of a graph: property keys, labels and indices.
 */
public interface GesManagement {
    boolean isOpen();

    void commit();

    void rollback();

    /**
     * This overload takes no sort order, and sortKeys, being varargs, may be an empty array.
     */
    RelationTypeIndex buildEdgeIndex(EdgeLabel label, String name, Direction direction, PropertyKey... sortKeys);

    RelationTypeIndex buildEdgeIndex(EdgeLabel label, String name, Direction direction, Order sortOrder,
            PropertyKey... sortKeys);

    /**
     * Same shape as buildEdgeIndex, but it is keyed on a property key and has no direction
     * argument.
     */
    RelationTypeIndex buildPropertyIndex(PropertyKey key, String name, PropertyKey... sortKeys);

    RelationTypeIndex buildPropertyIndex(PropertyKey key, String name, Order sortOrder, PropertyKey... sortKeys);

    boolean containsRelationIndex(RelationType type, String name);

    RelationTypeIndex getRelationIndex(RelationType type, String name);

    Iterable<RelationTypeIndex> getRelationIndexes(RelationType type);

    boolean containsGraphIndex(String name);

    GraphIndex getGraphIndex(String name);

    Iterable<GraphIndex> getGraphIndexes(Class<? extends Element> elementType);

    GesIndex buildIndex(String indexName, Class<? extends Element> elementType);

    /**
     * Takes a GraphIndex object and returns nothing, unlike GesGraph.addIndexKey, which takes the
     * index name as a String and returns a boolean.
     */
    void addIndexKey(GraphIndex index, String key);

    Set<String> getOpenInstances();

    /**
     * The id is a String, the same element type as the set that getOpenInstances returns.
     */
    void forceCloseInstance(String instanceId);

    void changeName(GesSchemaElement element, String newName);

    void deletePropertyKey(String name);

    <T extends RelationType> Iterable<T> getRelationTypes(Class<T> clazz);

    Iterable<VertexLabel> getVertexLabels();

    PropertyKey getPropertyKey(String name);

    boolean containsEdgeLabel(String name);

    EdgeLabel getOrCreateEdgeLabel(String name, Multiplicity multiplicity);

    EdgeLabel getEdgeLabel(String name);

    boolean containsVertexLabel(String name);

    VertexLabel getVertexLabel(String name);

    VertexLabel getOrCreateVertexLabel(String name);

    EdgeLabel makeEdgeLabel(String name, Multiplicity multiplicity);

    EdgeLabel makeEdgeLabel(String name);

    VertexLabel makeVertexLabel(String name);

    boolean containsRelationType(String name);

    RelationType getRelationType(String name);

    boolean containsPropertyKey(String name);

    PropertyKey getOrCreatePropertyKey(String name);

    PropertyKeyMaker makePropertyKey(String name);
}
