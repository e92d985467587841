/*
 * Carries Louvain settings, which start from AlgorithmConst: convergence 0.00001 and an iteration
 * cap of 100, the lower cap among these defaults. Only maxIterations is renamed, to
 * max_iterations.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * LouvainParameters
 */
public class LouvainParameters extends AlgorithmParameters {
    private double convergence = AlgorithmConst.LOUVAIN_DEFAULT_CONVERGENCE;

    @SerializedName("max_iterations")
    private int maxIterations = AlgorithmConst.LOUVAIN_MAX_ITERATIONS;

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
}
