package com.huawei.graph.sdk.model.request;

/**
 * One edge of a batch property update.
 */
public class EdgeWithIndex {
}
