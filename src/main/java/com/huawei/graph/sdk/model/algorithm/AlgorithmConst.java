/*
 * Holds default values that the algorithm parameter classes copy into their fields at
 * construction. PageRank, PersonalRank, label propagation and Louvain take their convergence and
 * iteration caps from here, and route planning takes its weight. Changing a value here changes
 * every parameter object created afterwards.
 */
package com.huawei.graph.sdk.model.algorithm;

/**
 * AlgorithmConst
 */
public class AlgorithmConst {
    // PageRank parameters
    public static final double PAGE_RANK_COVERAGENCE = 0.00001;
    public static final int PAGE_RANK_MAX_ITERATIONS = 1000;
    public static final double PAGE_RANK_ALPHA = 0.85;

    // PersonalRank parameters
    public static final double PERSONAL_RANK_COVERAGENCE = 0.00001;
    public static final int PERSONAL_RANK_MAX_ITERATIONS = 1000;
    public static final double PERSONAL_RANK_ALPHA = 0.85;

    // Label propagation parameters
    public static final double LABEL_PROPAGATION_DEFAULT_CONVERGENCE = 0.00001;
    public static final int LABEL_PROPAGATION_MAX_ITERATIONS = 1000;

    // Route planning parameters
    public static final double ROUTE_PLANNING_WEIGHT = 0.7;

    // Realtime recommendation parameters
    public static final int REAL_TIME_REC_N = 10000;
    public static final int REAL_TIME_REC_NV = 5;
    public static final int REAL_TIME_REC_NP = 1000;
    public static final double REAL_TIME_REC_ALPHA = 0.85;

    // Louvain parameters
    public static final double LOUVAIN_DEFAULT_CONVERGENCE = 0.00001;
    /**
     * Louvain is capped at 100 iterations, a tenth of the 1000 used by the other iterative
     * defaults, while sharing their 0.00001 convergence threshold.
     */
    public static final int LOUVAIN_MAX_ITERATIONS = 100;
}
