package com.huawei.graph.sdk.model.algorithm;

/**
 * AlgorithmParameters
 */
public abstract class AlgorithmParameters {
}
