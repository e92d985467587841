package com.huawei.graph.sdk.core;

import org.apache.tinkerpop.gremlin.structure.Element;

/**
 * A remote element whose property writes can be staged with addProperty, sent with push and dropped
 * with reset.
 */
public interface GesElement extends Element {
    boolean isRemoved();

    boolean isNew();

    boolean isLoaded();

    <V> V valueOrNull(PropertyKey key);

    <V> void addProperty(String key, V value);

    /**
     * Sends the writes staged with addProperty; reset drops them instead of sending.
     */
    void push();

    void reset();
}
