/*
 * Registers the shared GesGraphSONModuleV2d0 instance for GraphSONIo with no target class;
 * getInstance returns one eagerly created registry.
 */
package com.huawei.graph.sdk.graphdb.io;

import org.apache.tinkerpop.gremlin.structure.io.AbstractIoRegistry;
import org.apache.tinkerpop.gremlin.structure.io.graphson.GraphSONIo;

public class GesGraphIoRegistry extends AbstractIoRegistry {
    private static GesGraphIoRegistry instance = new GesGraphIoRegistry();

    public GesGraphIoRegistry() {
        this.register(GraphSONIo.class, null, GesGraphSONModuleV2d0.getInstance());
    }

    public static GesGraphIoRegistry getInstance() {
        return instance;
    }
}
