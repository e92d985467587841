/*
 * Gathers the parameters of a graph query: labels, vertex and edge filters, sort orders, an
 * operator, an execution mode and explicit vertex and edge lists. Offset and limit implement
 * QueryRequest, so code can page this request through that interface. When CommonRequest.toString
 * serializes it, null lists are omitted. Offset and limit, being primitives, always appear, and
 * executionMode appears as "sync" unless changed.
 */
package com.huawei.graph.sdk.request;

import com.huawei.graph.sdk.utils.GesURI;

import java.util.List;

public class QueryAllRequest extends CommonRequest implements QueryRequest {
    /**
     * Starts at zero unless the caller sets another offset.
     */
    private long offset = 0;
    /**
     * Defaults to the GesURI.LIMIT_LEN constant, so a request that never calls setLimit still
     * carries a limit.
     */
    private long limit = GesURI.LIMIT_LEN;
    private List<OrderRequest> sorts;
    private List<ElementFilters> edgeFilters;
    private List<ElementFilters> vertexFilters;
    private List<String> labels;
    private String operator;
    /**
     * Defaults to "sync", the same default as CreateIndexRequest.
     */
    private String executionMode = "sync";
    private List<String> vertices;
    private List<EdgeRequest> edges;

    public List<OrderRequest> getSorts() {
        return sorts;
    }

    public List<ElementFilters> getEdgeFilters() {
        return edgeFilters;
    }

    public List<ElementFilters> getVertexFilters() {
        return vertexFilters;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getOperator() {
        return operator;
    }

    public String getExecutionMode() {
        return executionMode;
    }

    public List<String> getVertices() {
        return vertices;
    }

    public List<EdgeRequest> getEdges() {
        return edges;
    }

    public void setExecutionMode(String executionMode) {
        this.executionMode = executionMode;
    }

    public void setEdgeFilters(List<ElementFilters> edgeFilters) {
        this.edgeFilters = edgeFilters;
    }

    public void setVertexFilters(List<ElementFilters> vertexFilters) {
        this.vertexFilters = vertexFilters;
    }

    public void setEdges(List<EdgeRequest> edges) {
        this.edges = edges;
    }

    public void setVertices(List<String> vertices) {
        this.vertices = vertices;
    }

    public long getOffset() {
        return offset;
    }

    public long getLimit() {
        return limit;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setSorts(List<OrderRequest> sorts) {
        this.sorts = sorts;
    }


    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }


}
