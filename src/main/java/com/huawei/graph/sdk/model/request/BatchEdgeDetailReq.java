/*
 * Request body wrapping a list of edge detail requests, written by Gson under "edges".
 */
package com.huawei.graph.sdk.model.request;

import java.util.List;

public class BatchEdgeDetailReq extends APIAbstractReq {
	private List<EdgeDetailReq> edges;

	public List<EdgeDetailReq> getEdges() {
		return edges;
	}

	public void setEdges(List<EdgeDetailReq> edges) {
		this.edges = edges;
	}
}
