/*
 * Holds one vertex label whose only state is its name, which setName changes in place for
 * renaming.
 */
package com.huawei.graph.sdk.graphdb;

import com.huawei.graph.sdk.core.VertexLabel;

/**
 * A vertex label of the graph's schema.
 */
public class GesVertexLabel implements VertexLabel {
    private String name;

    public GesVertexLabel(String name) {
        this.name = name;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
