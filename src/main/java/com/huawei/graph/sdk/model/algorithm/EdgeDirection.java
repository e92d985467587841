package com.huawei.graph.sdk.model.algorithm;

/**
 * Which edges of a vertex an algorithm follows.
 */
public enum EdgeDirection {
    /**
     * Kept separate from TinkerPop's Direction, which has the same three values.
     */
    OUT,
    IN,
    BOTH
}
