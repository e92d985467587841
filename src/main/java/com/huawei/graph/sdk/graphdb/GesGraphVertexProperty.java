/*
 * Holds one key and value of a vertex together with its owning vertex, built from server responses
 * or by a vertex's immediate property write. Meta-properties set through property live only in a
 * local map, and remove is the one method that sends a request, deleting this value on the server.
 * Equality and hashing use key and value alone, and most relation methods return fixed answers or
 * throw.
 */
package com.huawei.graph.sdk.graphdb;

import com.google.common.collect.ImmutableMap;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesGraphRelation;
import com.huawei.graph.sdk.core.GesVertexProperty;
import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.RelationType;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.request.UpdateVertexPropertyRequest;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Property;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.apache.tinkerpop.gremlin.structure.util.ElementHelper;

public class GesGraphVertexProperty<V> extends GesGraphElement implements GesVertexProperty, GesGraphRelation,
    VertexProperty {


    private final GesGraphVertex vertex;
    private final String key;
    private final V value;
    /**
     * Meta-properties by key, null until the first property call and set back to null by remove.
     */
    private Map<String, Property> properties;

    /**
     * The key doubles as the element label; ElementHelper.attachProperties calls property for each
     * pair, which creates the map on demand.
     */
    public GesGraphVertexProperty(final Object id, final GesGraphVertex vertex, final String key, final V value, final Object... propertyKeyValues) {
        super(id, key, vertex.graph());
        this.vertex = vertex;
        this.key = key;
        this.value = value;
        ElementHelper.legalPropertyKeyValueArray(propertyKeyValues);

        ElementHelper.attachProperties(this, propertyKeyValues);

    }

    @Override
    public String key() {
        return this.key;
    }

    @Override
    public Object value() throws NoSuchElementException {
        return this.value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Vertex element() {
        return this.vertex;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof GesGraphVertexProperty) {
            return this.key.equals(((GesGraphVertexProperty<?>) object).key) && this.value.equals(((GesGraphVertexProperty<?>) object).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() * 37 + this.value.hashCode();
    }

    @Override
    public Iterator<Property> properties(String... propertyKeys) {
        throw GesSdkException.gesVertexPropertySupported("properties");
    }


    @Override
    public <E> Property<E> property(final String k, final E v) {
        if(super.isRemoved()) {
            throw elementAlreadyRemoved(VertexProperty.class, this.id());
        }

        final Property<E> property = new GesGraphProperty<E>(this, k, v);
        if (null == this.properties) {
            this.properties = new HashMap<>();
        }
        this.properties.put(k, property);

        return property;
    }

    /**
     * Asks the server to delete this key's value as a string; the property is marked removed only
     * if the request succeeds.
     */
    @Override
    public void remove() {
        UpdateVertexPropertyRequest vertexRequest = new UpdateVertexPropertyRequest();
        vertexRequest.setProperties(ImmutableMap.of(this.key, Collections.singletonList(String.valueOf(this.value))));
        String path = new StringBuilder().append(this.graph().getPrefixUrl()).append("/vertices").append("/")
            .append(String.valueOf(this.vertex.id())).append("/properties").append("/action?action_id=")
            .append("del").toString();
        try {
            HttpUtils.postHttp(this.graph(), path, vertexRequest.toString());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("delete property failed");
        }
        // Meta-properties are dropped only when the server accepted the delete; a failure leaves
        // them in place.
        this.properties = null;
        setRemoved(true);
    }


    @Override
    public <E> E valueOrNull(PropertyKey k) {
        throw GesSdkException.gesVertexPropertySupported("valueOrNull");
    }

    @Override
    public boolean isNew() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public <K> void addProperty(String k, K v) {
        property(k, v);
    }

    @Override
    public void push() {

    }

    @Override
    public void reset() {

    }


    @Override
    public Direction direction(Vertex v) {
        throw GesSdkException.gesVertexPropertySupported("direction");
    }

    @Override
    public boolean isProperty() {
        return true;

    }

    @Override
    public boolean isEdge() {
        return false;
    }


    @Override
    public RelationType getType() {
        throw GesSdkException.gesVertexPropertySupported("getType");
    }

    @Override
    public boolean isIncidentOn(Vertex v) {
        return false;
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    @Override
    public int getArity() {
        return 0;
    }

    @Override
    public String name() {
        return this.value().toString();
    }
}
