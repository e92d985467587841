/*
 * Mirrors PageRankParameters, with alpha 0.85, convergence 0.00001, 1000 iterations and directed
 * true, all taken from the PersonalRank constants in AlgorithmConst. It adds a source string,
 * which is the one field with no default and stays null until setSource is called. Only
 * maxIterations is renamed, to max_iterations.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * PersonalRankParameters
 */
public class PersonalRankParameters extends AlgorithmParameters {
    private String source;

    private double alpha = AlgorithmConst.PERSONAL_RANK_ALPHA;

    private double convergence = AlgorithmConst.PERSONAL_RANK_COVERAGENCE;

    @SerializedName("max_iterations")
    private int maxIterations = AlgorithmConst.PERSONAL_RANK_MAX_ITERATIONS;

    /**
     * Defaults to true, like PageRank, while FilteredShortestPathParameters starts its directed
     * flag at false.
     */
    private boolean directed = true;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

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
