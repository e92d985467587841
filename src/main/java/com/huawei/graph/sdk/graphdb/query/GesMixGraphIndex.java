/*
 * Describes a mixed graph index known only by its name. It reports itself as mixed, neither
 * composite nor unique, and has no backing index and no indexed element class.
 */
package com.huawei.graph.sdk.graphdb.query;

import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.index.GraphIndex;

import org.apache.tinkerpop.gremlin.structure.Element;

public class GesMixGraphIndex implements GraphIndex {
    private String name;

    public GesMixGraphIndex(String name) {
        this.name = name;
    }

    public String name() {
        return this.name;
    }

    public String getBackingIndex() {
        return null;
    }

    @Deprecated
    public Class<? extends Element> getIndexedElement() {
        return null;
    }

    @Deprecated
    public PropertyKey[] getFieldKeys() {
        // Returns a new empty array rather than null, so callers can loop over it without a null
        // check.
        return new PropertyKey[0];
    }

    public boolean isUnique() {
        return false;
    }

    public boolean isCompositeIndex() {
        return false;
    }

    public boolean isMixedIndex() {
        return true;
    }
}
