package com.huawei.graph.sdk.core;

/**
 * Something that has a name.
 */
public interface Namifiable {
    /**
     * Schema elements implement this, and GesGraphRelation adds it to edges and vertex properties
     * too.
     */
    String name();
}
