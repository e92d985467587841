package com.huawei.graph.sdk.graphdb;

import com.huawei.graph.sdk.core.GesPredicate;

/**
 * Equality predicates of a query condition; the text each prints is the predicate the service gets.
 */
public enum Cmp implements GesPredicate {
    EQUAL("="),
    NOT_EQUAL("!=");

    private final String symbol;

    Cmp(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public boolean isValidCondition(Object condition) {
        // null stands for the key being present or absent
        return true;
    }

    /**
     * Overridden, so name() still yields EQUAL or NOT_EQUAL while toString() yields the symbol.
     */
    @Override
    public String toString() {
        return symbol;
    }
}
