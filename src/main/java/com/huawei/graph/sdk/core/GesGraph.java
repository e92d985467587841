/*
 * Declares the remote TinkerPop graph: its connection state (prefix URL, authentication mode and
 * GraphInfo), schema work on labels and property keys, mixed-index bookkeeping, and neighbor and
 * full-text index queries. Most schema methods here have a method of the same signature in
 * GesManagement. A property key can be added directly with addPropertyKey or through the
 * PropertyKeyMaker that makePropertyKey returns. StandardPropertyKeyMaker.make ends in
 * addPropertyKey, so both paths reach the same method.
 */
package com.huawei.graph.sdk.core;

import com.huawei.graph.sdk.AuthenticationMode;
import com.huawei.graph.sdk.GraphInfo;
import com.huawei.graph.sdk.graphdb.Multiplicity;
import com.huawei.graph.sdk.graphdb.schema.PropertyKeyMaker;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;

/**
 * A TinkerPop graph served by the remote graph service over REST.
 */
public interface GesGraph extends Graph {
    String getPrefixUrl();

    AuthenticationMode getMode();

    GraphInfo getGraphInfo();

    Set<String> getMixIndex();

    Set<String> getMixPropertyKey();

    void deleteVertex2ES(Object id);

    boolean addIndexKey(String indexName, String propertyName);

    Iterator<Vertex> neighbors(Direction direction, List<Vertex> vertices);

    /**
     * Narrows Graph.close, which declares throws Exception, to a close with no checked exception,
     * so callers need no catch.
     */
    @Override
    void close();

    boolean containsEdgeLabel(String name);

    EdgeLabel getOrCreateEdgeLabel(String name, Multiplicity multiplicity);

    EdgeLabel getEdgeLabel(String name);

    EdgeLabel makeEdgeLabel(String name, Multiplicity multiplicity);

    EdgeLabel makeEdgeLabel(String name);

    boolean containsVertexLabel(String name);

    VertexLabel getVertexLabel(String name);

    VertexLabel getOrCreateVertexLabel(String name);

    VertexLabel makeVertexLabel(String name);

    Iterable<VertexLabel> getVertexLabels();

    boolean containsRelationType(String name);

    RelationType getRelationType(String name);

    PropertyKey getPropertyKey(String name);

    /**
     * StandardPropertyKeyMaker.make calls this with its name, its cardinality (single unless
     * changed) and its data type (Object unless changed).
     */
    PropertyKey addPropertyKey(String name, VertexProperty.Cardinality cardinality, Class<?> clazz);

    boolean containsPropertyKey(String name);

    PropertyKeyMaker makePropertyKey(String name);

    PropertyKey getOrCreatePropertyKey(String name);

    void deletePropertyKey(String name);

    <Q extends RelationType> Iterable<Q> getRelationTypes(Class<Q> clazz);

    Object verifyAttribute(PropertyKey key, Object attribute);

    void changeName(GesSchemaElement element, String newName);

    GesIndexQuery indexQuery(String indexName, String query);
}
