package com.huawei.graph.sdk.graphdb.query;

public interface Query {
    /**
     * hasLimit() is false only for this value.
     */
    int NO_LIMIT = Integer.MAX_VALUE;

    boolean hasLimit();

    int getLimit();
}
