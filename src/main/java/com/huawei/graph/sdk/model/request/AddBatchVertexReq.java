/*
 * Request body for adding many vertices in one call. Gson writes the list under "vertices" and the
 * flag under "overrideExists", and leaves out any that are null.
 */
package com.huawei.graph.sdk.model.request;

import java.util.List;

public class AddBatchVertexReq extends APIAbstractReq {

	private List<AddVertexReq> vertices;
	private Boolean overrideExists ;

	public Boolean getOverrideExists() {
		return overrideExists;
	}

	public void setOverrideExists(Boolean overrideExists) {
		this.overrideExists = overrideExists;
	}

	public List<AddVertexReq> getVertices() {
		return vertices;
	}

	public void setVertices(List<AddVertexReq> vertices) {
		this.vertices = vertices;
	}

}
