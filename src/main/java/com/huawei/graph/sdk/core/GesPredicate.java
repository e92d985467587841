package com.huawei.graph.sdk.core;

/**
 * A comparison used in query conditions.
 */
public interface GesPredicate {
    /**
     * Cmp returns true for every condition, null included, since null stands for presence or
     * absence.
     */
    boolean isValidCondition(Object condition);
}
