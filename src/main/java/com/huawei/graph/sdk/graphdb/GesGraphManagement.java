package com.huawei.graph.sdk.graphdb;

import com.google.common.collect.ImmutableList;
import com.huawei.graph.sdk.core.EdgeLabel;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesManagement;
import com.huawei.graph.sdk.core.GesSchemaElement;
import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.RelationType;
import com.huawei.graph.sdk.core.VertexLabel;
import com.huawei.graph.sdk.core.index.GesIndex;
import com.huawei.graph.sdk.core.index.GraphIndex;
import com.huawei.graph.sdk.core.index.RelationTypeIndex;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.graphdb.query.GesMixGraphIndex;
import com.huawei.graph.sdk.graphdb.schema.PropertyKeyMaker;

import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Element;

/**
 * Schema management view over one GesGraph; nearly every call is handed straight to that graph, so
 * this class holds no schema state of its own apart from the open flag.
 */
public class GesGraphManagement implements GesManagement {

    private static final Logger logger = Logger.getLogger(GesGraphManagement.class);

    private final GesGraph graph;
    private final GesGraphTx graphTx; /* current not used */

    /* the flag used to check the status of the object */
    private boolean isOpen;

    /**
     * The instance starts open, and only close() clears the flag; isOpen() reports that flag and
     * nothing else.
     */
    public GesGraphManagement(GesGraph graph) {
        this.graph = graph;
        this.graphTx = new GesGraphTx();
        this.isOpen = true;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Private, and nothing in this class calls it, so from outside isOpen() always returns true.
     */
    private void close() {
        isOpen = false;
    }

    /**
     * Does nothing: schema calls take effect through the graph as they are made, so there is
     * nothing held back here to flush.
     */
    @Override
    public void commit() {

    }

    /**
     * Does nothing, so changes already sent through the graph are not undone.
     */
    @Override
    public void rollback() {

    }

    /**
     * @param label Title of synchronization
     * @param name Name of synchronization
     * @param direction Direction of synchronization
     * @param sortKeys New attribute added during synchronization
     * @return Null
     */
    @Deprecated
    @Override
    public RelationTypeIndex buildEdgeIndex(EdgeLabel label, String name, Direction direction,
        PropertyKey... sortKeys) {return null;
    }

    /**
     * @param label Title of synchronization
     * @param name Name of synchronization
     * @param direction Direction of synchronization
     * @param sortOrder Sorting method of synchronization
     * @param sortKeys New attribute added during synchronization
     * @return Null
     */
    @Deprecated
    @Override
    public RelationTypeIndex buildEdgeIndex(EdgeLabel label, String name, Direction direction, Order sortOrder,
        PropertyKey... sortKeys) {return null;
    }

    /**
     * @param key Attribute-Key of synchronous Edge
     * @param name Name of synchronization
     * @param sortKeys New attribute added during synchronization
     * @return Null
     */
    @Deprecated
    @Override
    public RelationTypeIndex buildPropertyIndex(PropertyKey key, String name, PropertyKey... sortKeys) {return null;
    }

    /**
     * @param key Attribute-Key of synchronous Edge
     * @param name Name of synchronization
     * @param sortOrder Sorting method of synchronization
     * @param sortKeys New attribute added during synchronization
     * @return Null
     */
    @Deprecated
    @Override
    public RelationTypeIndex buildPropertyIndex(PropertyKey key, String name,
        Order sortOrder, PropertyKey... sortKeys) {return null;
    }

    /**
     * @param type Type of GesRelationType
     * @param name Name of synchronization
     * @return false
     */
    @Deprecated
    @Override
    public boolean containsRelationIndex(RelationType type, String name) {return false;
    }

    /**
     * @param type Type of GesRelationType
     * @param name Name of synchronization
     * @return Null
     */
    @Deprecated
    @Override
    public RelationTypeIndex getRelationIndex(RelationType type, String name) {return null;
    }

    /**
     * @param type Type of GesRelationType
     * @return an empty list
     */
    @Deprecated
    @Override
    public Iterable<RelationTypeIndex> getRelationIndexes(RelationType type) {
        // A fresh empty immutable list, never null, so callers can iterate without a check.
        return ImmutableList.of();
    }

    /**
     * True only when the name is in the graph's mix index set.
     */
    @Override
    public boolean containsGraphIndex(String name) {
        return graph.getMixIndex().contains(name);
    }

    /**
     * Returns null rather than throwing when the name is unknown; a found name is wrapped in a new
     * GesMixGraphIndex each call, so two calls give different objects.
     */
    @Override
    public GraphIndex getGraphIndex(String name) {
        return graph.getMixIndex().contains(name)
            ? new GesMixGraphIndex(name)
            : null;
    }

    /**
     * Always empty, whatever element type is passed.
     */
    @Deprecated
    @Override
    public Iterable<GraphIndex> getGraphIndexes(Class<? extends Element> elementType) {
        return ImmutableList.of();
    }

    /**
     * Always null, so callers must not chain calls on the result.
     */
    @Deprecated
    @Override
    public GesIndex buildIndex(String indexName, Class<? extends Element> elementType) {
        return null;
    }

    /**
     * Only the index name is passed on, so any GraphIndex whose name matches an index in the graph
     * works here.
     */
    @Override
    public void addIndexKey(GraphIndex index, String key) {
        graph.addIndexKey(index.name(), key);
    }

    /**
     * Always throws; callers cannot list instances through this class.
     */
    @Override
    public Set<String> getOpenInstances() {
        throw GesSdkException.gesGraphManagementSupported("getOpenInstances");
    }

    @Override
    public void forceCloseInstance(String instanceId) {
        // Always throws, whatever instance id is given.
        throw GesSdkException.gesGraphManagementSupported("forceCloseInstance");
    }

    @Override
    public void changeName(GesSchemaElement element, String newName) {
        graph.changeName(element, newName);
    }

    @Override
    public void deletePropertyKey(String name) {
        graph.deletePropertyKey(name);
    }

    @Override
    public <T extends RelationType> Iterable<T> getRelationTypes(Class<T> clazz) {
        return graph.getRelationTypes(clazz);
    }

    @Override
    public Iterable<VertexLabel> getVertexLabels() {
        return graph.getVertexLabels();
    }

    @Override
    public PropertyKey getPropertyKey(String name) {
        return graph.getPropertyKey(name);
    }

    @Override
    public boolean containsEdgeLabel(String name) {
        return graph.containsEdgeLabel(name);
    }

    /**
     * Unlike makeEdgeLabel, an existing label with this name is returned rather than a new one
     * made.
     */
    @Override
    public EdgeLabel getOrCreateEdgeLabel(String name, Multiplicity multiplicity) {
        return graph.getOrCreateEdgeLabel(name, multiplicity);
    }

    @Override
    public EdgeLabel getEdgeLabel(String name) {
        return graph.getEdgeLabel(name);
    }

    @Override
    public boolean containsVertexLabel(String name) {
        return graph.containsVertexLabel(name);
    }

    @Override
    public VertexLabel getVertexLabel(String name) {
        return graph.getVertexLabel(name);
    }

    @Override
    public VertexLabel getOrCreateVertexLabel(String name) {
        return graph.getOrCreateVertexLabel(name);
    }

    @Override
    public EdgeLabel makeEdgeLabel(String name, Multiplicity multiplicity) {
        return graph.makeEdgeLabel(name, multiplicity);
    }

    @Override
    public EdgeLabel makeEdgeLabel(String name) {
        return graph.makeEdgeLabel(name);
    }

    @Override
    public VertexLabel makeVertexLabel(String name) {
        return graph.makeVertexLabel(name);
    }

    @Override
    public boolean containsRelationType(String name) {
        return graph.containsRelationType(name);
    }

    @Override
    public RelationType getRelationType(String name) {
        return graph.getRelationType(name);
    }

    @Override
    public boolean containsPropertyKey(String name) {
        return graph.containsPropertyKey(name);
    }

    @Override
    public PropertyKey getOrCreatePropertyKey(String name) {
        return graph.getOrCreatePropertyKey(name);
    }

    @Override
    public PropertyKeyMaker makePropertyKey(String name) {
        return graph.makePropertyKey(name);
    }
}
