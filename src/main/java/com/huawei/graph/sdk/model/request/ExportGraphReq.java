/*
 * Request body for exporting a graph: the graph name, export path, edge set, vertex set and schema
 * names, plus ObsParameters. The inherited Gson toString turns it into JSON. Setters store values
 * without checks, and null fields are left out of the JSON.
 */
package com.huawei.graph.sdk.model.request;

import com.google.gson.annotations.SerializedName;

public class ExportGraphReq extends APIAbstractReq {

	private String graphName;
	private String graphExportPath;
	private String edgeSetName;
	private String vertexSetName;
	private String schemaName;
	
	/**
	 * The explicit name matches the field name, so the JSON key stays "obsParameters" even if the
	 * field is renamed.
	 */
	@SerializedName("obsParameters")
	private ObsParameters obsParameters;
	
	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public String getGraphExportPath() {
		return graphExportPath;
	}

	public void setGraphExportPath(String graphExportPath) {
		this.graphExportPath = graphExportPath;
	}

	public String getEdgeSetName() {
		return edgeSetName;
	}

	public void setEdgeSetName(String edgeSetName) {
		this.edgeSetName = edgeSetName;
	}

	public String getVertexSetName() {
		return vertexSetName;
	}

	public void setVertexSetName(String vertexSetName) {
		this.vertexSetName = vertexSetName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public ObsParameters getObsParameters() {
		return obsParameters;
	}

	public void setObsParameters(ObsParameters obsParameters) {
		this.obsParameters = obsParameters;
	}

	
	
}
