/*
 * Holds the outcome of a graph query as parsed by Gson: output entries, edges, vertices and the
 * runtime the response reports. Lists whose keys are missing from the JSON stay null, so callers
 * should check before iterating, and runtime then stays 0.0.
 */
package com.huawei.graph.sdk.response;

import java.util.List;

public class QueryResponse {
    private List<OutputResponse> outputs;
    private List<EdgeResponse> edges;
    private List<VertexResponse> vertices;
    private double runtime;

    public void setOutputs(List<OutputResponse> outputs) {
        this.outputs = outputs;
    }

    public void setEdges(List<EdgeResponse> edges) {
        this.edges = edges;
    }

    public void setVertices(List<VertexResponse> vertices) {
        this.vertices = vertices;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }


    public List<OutputResponse> getOutputs() {
        return outputs;
    }

    public List<EdgeResponse> getEdges() {
        return edges;
    }

    public List<VertexResponse> getVertices() {
        return vertices;
    }

    public double getRuntime() {
        return runtime;
    }
}
