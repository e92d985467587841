/*
 * Request body wrapping a list of edges with new property values, written by Gson under "edges".
 */
package com.huawei.graph.sdk.model.request;

import java.util.List;

public class UpdateBatchEdgePropertyReq extends APIAbstractReq {
	private List<EdgeWithIndex> edges;

	public List<EdgeWithIndex> getEdges() {
		return edges;
	}

	public void setEdges(List<EdgeWithIndex> edges) {
		this.edges = edges;
	}
}
