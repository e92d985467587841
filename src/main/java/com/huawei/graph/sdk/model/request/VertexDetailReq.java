/*
 * Request body carrying the vertex ids as one String under the key "vertexIds".
 */
package com.huawei.graph.sdk.model.request;

public class VertexDetailReq extends APIAbstractReq {

	private String vertexIds;

	public String getVertexIds() {
		return vertexIds;
	}

	public void setVertexIds(String vertexIds) {
		this.vertexIds = vertexIds;
	}
}
