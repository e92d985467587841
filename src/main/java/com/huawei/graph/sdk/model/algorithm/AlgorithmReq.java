/*
 * Carries one algorithm run: the target graph, which algorithm, its parameters, an execution mode,
 * and optional edge and vertex filters. The parameters field is typed as the abstract
 * AlgorithmParameters, so any of its subclasses, such as PageRankParameters or KHopParameters, can
 * be set. All fields are plain getter and setter pairs with no checks, and any field left unset
 * stays null.
 */
package com.huawei.graph.sdk.model.algorithm;

import com.google.gson.annotations.SerializedName;
import com.huawei.graph.sdk.model.request.APIAbstractReq;
import com.huawei.graph.sdk.model.request.FilterCondition;

/**
 * AlgorithmReq
 */
public class AlgorithmReq extends APIAbstractReq {

    private String graphName;

    private AlgorithmNames algorithmName;

    private AlgorithmParameters parameters;

    private String executionMode;

    /**
     * edge filter
     */
    @SerializedName("edge_filter")
    private FilterCondition edgeFilter;

    @SerializedName("vertex_filter")
    private FilterCondition vertexFilter;

    public AlgorithmNames getAlgorithmName() {
        return algorithmName;
    }

    public void setAlgorithmName(AlgorithmNames algorithmName) {
        this.algorithmName = algorithmName;
    }

    public String getGraphName() {
        return graphName;
    }

    public void setGraphName(String graphName) {
        this.graphName = graphName;
    }

    public AlgorithmParameters getParameters() {
        return parameters;
    }

    public void setParameters(AlgorithmParameters parameters) {
        this.parameters = parameters;
    }

    public String getExecutionMode() {
        return executionMode;
    }

    public void setExecutionMode(String executionMode) {
        this.executionMode = executionMode;
    }

    public FilterCondition getEdgeFilter() {
        return edgeFilter;
    }

    public void setEdgeFilter(FilterCondition edgeFilter) {
        this.edgeFilter = edgeFilter;
    }

    public FilterCondition getVertexFilter() {
        return vertexFilter;
    }

    public void setVertexFilter(FilterCondition vertexFilter) {
        this.vertexFilter = vertexFilter;
    }
}
