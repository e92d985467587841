/*
 * Starts from AlgorithmConst's PageRank defaults: alpha 0.85, convergence 0.00001 and 1000
 * iterations, with directed set to true. All four fields are primitives, so every value is always
 * present, and only maxIterations is renamed, to max_iterations.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * the parameter of the pagerank algorithm
 */
public class PageRankParameters extends AlgorithmParameters {
    private double alpha = AlgorithmConst.PAGE_RANK_ALPHA;

    private double convergence = AlgorithmConst.PAGE_RANK_COVERAGENCE;

    @SerializedName("max_iterations")
    private int maxIterations = AlgorithmConst.PAGE_RANK_MAX_ITERATIONS;

    /**
     * Being a primitive boolean, this field is read through isDirected rather than a getter that
     * could return null.
     */
    private boolean directed = true;

    public double getAlpha() {
        return alpha;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public double getConvergence() {
        return convergence;
    }

    public void setConvergence(double convergence) {
        this.convergence = convergence;
    }

    public int getMaxIterations() {
        return maxIterations;
    }

    public void setMaxIterations(int maxIterations) {
        this.maxIterations = maxIterations;
    }

    public boolean isDirected() {
        return directed;
    }

    public void setDirected(boolean directed) {
        this.directed = directed;
    }
}
