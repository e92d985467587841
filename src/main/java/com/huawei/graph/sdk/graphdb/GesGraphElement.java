/*
 * Holds the state shared by remote elements: an id, label and owning graph fixed at construction,
 * and a removed flag that only subclasses can set. Equality and hashing go through TinkerPop's
 * ElementHelper, which compares the element kind and the id. Two instances of the same kind with
 * the same id are therefore equal and hash alike, whatever their label or removed state.
 */
package com.huawei.graph.sdk.graphdb;

import com.huawei.graph.sdk.core.GesElement;
import com.huawei.graph.sdk.core.GesGraph;

import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.util.ElementHelper;

/**
 * Base of the remote elements: id, label, graph and whether the element was removed. Elements are
 * equal when their ids are.
 */
public abstract class GesGraphElement implements GesElement {
    private final Object id;

    private final String label;

    private final GesGraph graph;

    private boolean removed = false;

    protected GesGraphElement(Object id, String label, GesGraph graph) {
        this.id = id;
        this.label = label;
        this.graph = graph;
    }

    @Override
    public Object id() {
        return id;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public GesGraph graph() {
        return graph;
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }

    protected void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /**
     * Builds the exception but does not throw it, so the caller decides where to raise it. For
     * example, Vertex.class with id alice gives "Vertex with id alice was removed."
     */
    protected static IllegalStateException elementAlreadyRemoved(Class<? extends Element> clazz, Object id) {
        return new IllegalStateException(String.format("%s with id %s was removed.", clazz.getSimpleName(), id));
    }

    @Override
    public boolean equals(Object object) {
        return ElementHelper.areEqual(this, object);
    }

    @Override
    public int hashCode() {
        // ElementHelper.hashCode uses the id's hash, which keeps hashing consistent with equals.
        return ElementHelper.hashCode(this);
    }
}
