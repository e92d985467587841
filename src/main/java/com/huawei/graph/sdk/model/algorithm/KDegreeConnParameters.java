/*
 * Holds a source and a k for k-degree connections; k is a primitive int that starts at 1, so it
 * always has a value.
 */
package com.huawei.graph.sdk.model.algorithm;

/**
 * KDegreeConnParameters
 */
public class KDegreeConnParameters extends AlgorithmParameters {
    private String source;

    private int k = 1;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }
}
