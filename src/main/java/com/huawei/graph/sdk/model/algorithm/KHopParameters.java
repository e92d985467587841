/*
 * Holds k, source and mode for a k-hop query. Because k is a primitive int, it is 0 until set.
 * Mode starts as EdgeDirection.OUT, and source stays null until set.
 */
package com.huawei.graph.sdk.model.algorithm;

/**
 * KHopParameters
 */
public class KHopParameters extends AlgorithmParameters {
    private int k;

    private String source;

    private EdgeDirection mode = EdgeDirection.OUT;

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public EdgeDirection getMode() {
        return mode;
    }

    public void setMode(EdgeDirection mode) {
        this.mode = mode;
    }
}
