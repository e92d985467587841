package com.huawei.graph.sdk.graphdb;

import com.huawei.graph.sdk.core.GesElement;
import com.huawei.graph.sdk.core.GesPredicate;

/**
 * One condition of a query: a key, a predicate and the value it is compared with.
 */
public class GesPrecondition<K, E extends GesElement> {
    private final K key;

    private final GesPredicate predicate;

    /**
     * May be null when the predicate is a Cmp, which reads null as presence or absence of the key.
     */
    private final Object value;

    /**
     * Nothing is checked here; a null key, predicate or value is stored as is.
     */
    public GesPrecondition(K key, GesPredicate predicate, Object value) {
        this.key = key;
        this.predicate = predicate;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public GesPredicate getPredicate() {
        return predicate;
    }

    public Object getValue() {
        return value;
    }
}
