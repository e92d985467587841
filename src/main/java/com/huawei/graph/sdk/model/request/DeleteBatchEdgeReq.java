/*
 * Request body wrapping a list of edge deletion requests, written by Gson under "edges".
 */
package com.huawei.graph.sdk.model.request;

import java.util.List;

public class DeleteBatchEdgeReq extends APIAbstractReq {
	private List<DeleteEdgeReq> edges;

	public List<DeleteEdgeReq> getEdges() {
		return edges;
	}

	public void setEdges(List<DeleteEdgeReq> edges) {
		this.edges = edges;
	}
}
