/*
 * Gives out one shared, eagerly created Gremlin IO registry instance through getInstance; this
 * class registers nothing itself.
 */
package com.huawei.graph.sdk.tinkerpop;

import org.apache.tinkerpop.gremlin.structure.io.AbstractIoRegistry;

public class GesGraphIoRegistry extends AbstractIoRegistry {
    private static GesGraphIoRegistry instance = new GesGraphIoRegistry();
    public static GesGraphIoRegistry getInstance() {
        return instance;
    }
}
