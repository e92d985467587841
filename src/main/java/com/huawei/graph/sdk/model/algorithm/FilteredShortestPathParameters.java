/*
 * Holds the inputs for a filtered shortest path run: source, target, a directed flag, a thread
 * count and k. Only numThread has a renamed key, num_thread. The boxed numThread and k stay null
 * until set, while directed starts at false.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;

/**
 * FilteredShortestPathParameters
 */
public class FilteredShortestPathParameters extends AlgorithmParameters {
    private String source;

    private String target;

    /**
     * Defaults to false, unlike PageRankParameters and PersonalRankParameters, whose directed flag
     * defaults to true.
     */
    private Boolean directed = false;

    @SerializedName("num_thread")
    private Integer numThread;

    private Integer k;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Boolean getDirected() {
        return directed;
    }

    public void setDirected(Boolean directed) {
        this.directed = directed;
    }

    public Integer getNumThread() {
        return numThread;
    }

    public void setNumThread(Integer numThread) {
        this.numThread = numThread;
    }

    public Integer getK() {
        return k;
    }

    public void setK(Integer k) {
        this.k = k;
    }
}
