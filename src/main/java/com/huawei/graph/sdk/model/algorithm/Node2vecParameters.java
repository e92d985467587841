/*
 * Holds node2vec settings with fixed starting values: p and q are 1.0, dim is 50, walkLength is
 * 40, walkNumber is 10 and iterations is 10. Only p and q carry @SerializedName, mapping them to
 * the uppercase keys "P" and "Q". The remaining four fields keep their Java names, so walkLength
 * and walkNumber stay camelCase, unlike the snake_case keys used elsewhere.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * Node2vecParameters
 */
public class Node2vecParameters extends AlgorithmParameters {
    @SerializedName("P")
    private double p = 1.0;

    @SerializedName("Q")
    private double q = 1.0;

    private int dim = 50;

    private int walkLength = 40;

    private int walkNumber = 10;

    private int iterations = 10;

    public double getP() {
        return p;
    }

    public void setP(double p) {
        this.p = p;
    }

    public double getQ() {
        return q;
    }

    public void setQ(double q) {
        this.q = q;
    }

    public int getDim() {
        return dim;
    }

    public void setDim(int dim) {
        this.dim = dim;
    }

    public int getWalkLength() {
        return walkLength;
    }

    public void setWalkLength(int walkLength) {
        this.walkLength = walkLength;
    }

    public int getWalkNumber() {
        return walkNumber;
    }

    public void setWalkNumber(int walkNumber) {
        this.walkNumber = walkNumber;
    }

    public int getIterations() {
        return iterations;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }
}
