/*
 * Holds the single k value for a k-core run; it stays null until setK is called.
 */
package com.huawei.graph.sdk.model.algorithm;

/**
 * KCoreParameters
 */
public class KCoreParameters extends AlgorithmParameters {
    private Integer k;

    public Integer getK() {
        return k;
    }

    public void setK(Integer k) {
        this.k = k;
    }
}
