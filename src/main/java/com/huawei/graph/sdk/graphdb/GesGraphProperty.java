/*
 * A single key/value property bound to one graph element. Reads are served from the fields held
 * here, and equality, hashing and string form come from the TinkerPop helpers. remove() posts a
 * del_all action to the graph's REST prefix URL, choosing the edge endpoint, addressed by source,
 * target and index, or the vertex endpoint, addressed by id, by whether the owner is an Edge.
 * remove() leaves the local value field unchanged.
 */
package com.huawei.graph.sdk.graphdb;

import com.google.common.collect.ImmutableMap;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.request.UpdateEdgePropertyRequest;
import com.huawei.graph.sdk.request.UpdateVertexPropertyRequest;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.Property;
import org.apache.tinkerpop.gremlin.structure.util.ElementHelper;
import org.apache.tinkerpop.gremlin.structure.util.StringFactory;

public class GesGraphProperty<V> implements Property<V> {
    /**
     * 所属图元素
     */
    private final GesGraphElement element;

    /**
     * 属性key
     */
    private final String key;

    /**
     * 属性值
     */
    private V value;

    public GesGraphProperty(final GesGraphElement element, final String key, final V value) {
        this.element = element;
        this.key = key;
        // The value is stored as given; null is accepted and makes isPresent() return false.
        this.value = value;
    }

    @Override
    public String toString() {
        return StringFactory.propertyString(this);
    }

    @Override
    public boolean equals(final Object object) {
        return ElementHelper.areEqual(this, object);
    }

    @Override
    public int hashCode() {
        return ElementHelper.hashCode(this);
    }

    @Override
    public String key() {
        return this.key;
    }

    @Override
    public V value() {
        return this.value;
    }

    @Override
    public boolean isPresent() {
        // Presence depends only on the value being non-null.
        return null != this.value;
    }

    @Override
    public Element element() {
        return this.element;
    }

    @Override
    public void remove() {
        // The request body maps the key to a one-element list holding the value's string form, so
        // a null value is sent as the text "null".
        List<String> values = new ArrayList<String>();
        values.add(String.valueOf(this.value));
        String url;
        // Only this branch casts the element to GesGraphEdge, so an element implementing Edge must
        // be of that class to take it.
        if (this.element instanceof Edge) {
            UpdateEdgePropertyRequest edgePropertyRequest = new UpdateEdgePropertyRequest();
            edgePropertyRequest.setProperties(ImmutableMap.of(this.key, values));

            // For an edge with source id 1, target id 2 and index 0, the path after the prefix is
            // "/edges/properties/action?action_id=del_all&source=1&target=2&index=0".
            url = new StringBuilder()
                .append(this.element.graph().getPrefixUrl())
                .append("/edges")
                .append("/properties")
                .append("/action?action_id=")
                .append("del_all")
                .append("&")
                .append("source=")
                .append(String.valueOf(((GesGraphEdge) this.element).outVertex().id()))
                .append("&target=")
                .append(String.valueOf(((GesGraphEdge) this.element).inVertex().id()))
                .append("&index=")
                .append(((GesGraphEdge)this.element).getIndex())
                .toString();
            // A failed request is printed and thrown, so the caller learns the delete did not
            // happen.
            try {
                HttpUtils.postHttp(this.element.graph(), url, edgePropertyRequest.toString());
            } catch (ApiException e) {
                e.printStackTrace();
                throw new RuntimeException("delete property failed");
            }
        } else {
            UpdateVertexPropertyRequest updateVertexPropertyRequest = new UpdateVertexPropertyRequest();
            updateVertexPropertyRequest.setProperties(ImmutableMap.of(this.key, values));

            // For vertex id 7, the path after the prefix is
            // "/vertices/7/properties/action?action_id=del_all"; the key and value travel only in
            // the body.
            url = new StringBuilder()
                .append(this.element.graph().getPrefixUrl())
                .append("/vertices")
                .append("/")
                .append(String.valueOf(this.element.id()))
                .append("/properties")
                .append("/action?action_id=")
                .append("del_all")
                .toString();
            // The same rule applies here: errors are printed and thrown.
            try {
                HttpUtils.postHttp(this.element.graph(), url, updateVertexPropertyRequest.toString());
            } catch (ApiException e) {
                e.printStackTrace();
                throw new RuntimeException("delete property failed");
            }
        }
    }
}
