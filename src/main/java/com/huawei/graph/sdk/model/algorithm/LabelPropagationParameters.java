/*
 * Carries label propagation settings, which start from AlgorithmConst: convergence 0.00001 and at
 * most 1000 iterations. Only maxIterations is renamed, to max_iterations, and both fields are
 * primitives, so they always hold a value.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * LabelPropagationParameters
 */
public class LabelPropagationParameters extends AlgorithmParameters {
    private double convergence = AlgorithmConst.LABEL_PROPAGATION_DEFAULT_CONVERGENCE;

    @SerializedName("max_iterations")
    private int maxIterations = AlgorithmConst.LABEL_PROPAGATION_MAX_ITERATIONS;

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
