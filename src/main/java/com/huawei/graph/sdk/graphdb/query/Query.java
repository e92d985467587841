package com.huawei.graph.sdk.graphdb.query;

public interface Query {
    /**
     * Equal to Integer.MAX_VALUE; hasLimit() is false only for this value.
     */
    int NO_LIMIT = 2147483647;

    boolean hasLimit();

    int getLimit();
}
