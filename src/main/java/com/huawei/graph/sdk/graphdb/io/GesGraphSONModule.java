package com.huawei.graph.sdk.graphdb.io;

import java.util.Collections;
import java.util.Map;

import org.apache.tinkerpop.gremlin.structure.io.graphson.TinkerPopJacksonModule;

/**
 * The SDK's GraphSON module; it adds no types of its own to those TinkerPop defines.
 */
public abstract class GesGraphSONModule extends TinkerPopJacksonModule {
    private static final long serialVersionUID = 1L;

    protected GesGraphSONModule() {
        super("ges");
    }

    @Override
    public Map<Class, String> getTypeDefinitions() {
        // Empty, so this module adds no type ids to the "ges" namespace, for writing or for
        // reading.
        return Collections.emptyMap();
    }

    @Override
    public String getTypeNamespace() {
        return "ges";
    }
}
