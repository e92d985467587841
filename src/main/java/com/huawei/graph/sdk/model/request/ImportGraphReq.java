/*
 * Request body for importing a graph from edge set, vertex set and schema files, plus
 * ObsParameters. The inherited Gson toString turns it into JSON. Setters store values without
 * checks, and fields left null are omitted.
 */
package com.huawei.graph.sdk.model.request;

public class ImportGraphReq extends APIAbstractReq {

	private String graphName;
	
	private String edgesetPath;
	/**
	 * Both format fields default to "csv", so they appear in the JSON unless a caller sets them to
	 * null.
	 */
	private String edgesetFormat = "csv";
	private String vertexsetPath;
	private String vertexsetFormat = "csv";
	private String schemaPath;
	/**
	 * Defaults to "allow", so, like the formats, it is sent unless a caller clears it.
	 */
	private String parallelEdge = "allow";
	/**
	 * Has no SerializedName annotation, but Gson's default key is the field name, so it is still
	 * written as "obsParameters".
	 */
	private ObsParameters obsParameters;
	
	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public String getEdgesetPath() {
		return edgesetPath;
	}

	public void setEdgesetPath(String edgesetPath) {
		this.edgesetPath = edgesetPath;
	}

	public String getEdgesetFormat() {
		return edgesetFormat;
	}

	public void setEdgesetFormat(String edgesetFormat) {
		this.edgesetFormat = edgesetFormat;
	}

	public String getVertexsetPath() {
		return vertexsetPath;
	}

	public void setVertexsetPath(String vertexsetPath) {
		this.vertexsetPath = vertexsetPath;
	}

	public String getVertexsetFormat() {
		return vertexsetFormat;
	}

	public void setVertexsetFormat(String vertexsetFormat) {
		this.vertexsetFormat = vertexsetFormat;
	}

	public String getSchemaPath() {
		return schemaPath;
	}

	public void setSchemaPath(String schemaPath) {
		this.schemaPath = schemaPath;
	}

	public String getParallelEdge() {
		return parallelEdge;
	}

	public void setParallelEdge(String parallelEdge) {
		this.parallelEdge = parallelEdge;
	}

	public ObsParameters getObsParameters() {
		return obsParameters;
	}

	public void setObsParameters(ObsParameters obsParameters) {
		this.obsParameters = obsParameters;
	}

}
