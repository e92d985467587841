/*
 * Builds the body of a filtered k-hop query: start vertex ids, edge descriptors, an ordered list
 * of filter steps, and output flags. Callers add vertices, edges and filters one at a time. The
 * vertex and edge lists are created on the first add, while the filter list starts empty. Each
 * addFilter wraps an operator in a Filter, whose setFilterCondition puts the condition in the
 * vertex or edge slot according to the operator. The inherited toString turns the whole tree into
 * JSON and leaves out null fields.
 */
package com.huawei.graph.sdk.model.request;

import com.google.gson.annotations.SerializedName;
import com.huawei.graph.sdk.ApiException;

import java.util.ArrayList;
import java.util.List;

public class FilteredKHopReq extends APIAbstractReq {

	private List<String> vertices;

	private List<EdgeInfo> edges;

	/**
	 * Starts non-null so the addFilter overloads can append without a null check; after
	 * setFilters(null) they would throw NullPointerException.
	 */
	private List<Filter> filters = new ArrayList<Filter>();

	/**
	 * The two path flags use snake_case keys, while visualized and executionMode keep their field
	 * names.
	 */
	@SerializedName("with_path")
	private Boolean withPath;
	@SerializedName("full_path")
	private Boolean fullPath;
	private Boolean visualized;
	private String executionMode;

	public List<String> getVertices() {
		return vertices;
	}

	public void setVertices(List<String> vertices) {
		this.vertices = vertices;
	}

	public List<EdgeInfo> getEdges() {
		return edges;
	}

	public void setEdges(List<EdgeInfo> edges) {
		this.edges = edges;
	}

	/**
	 * Creates the list on the first add, so a request with no vertices added is written without a
	 * "vertices" key.
	 */
	public void addVertices(String v) {
		if (this.vertices == null) {
			this.vertices = new ArrayList<String>();
		}
		this.vertices.add(v);
	}

	/**
	 * Appends one EdgeInfo per call; for example, addEdge("a", "b", "0") adds
	 * {"source":"a","target":"b","index":"0"}.
	 */
	public void addEdge(String source, String target, String index) {
		if (this.edges == null) {
			this.edges = new ArrayList<EdgeInfo>();
		}
		this.edges.add(new EdgeInfo(source, target, index));
	}

	/**
	 * Package-private edge descriptor; its three fields map directly to the JSON keys source,
	 * target and index.
	 */
	static class EdgeInfo {
		private String source;
		private String target;
		private String index;

		public String getSource() {
			return source;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public String getTarget() {
			return target;
		}

		public void setTarget(String target) {
			this.target = target;
		}

		public String getIndex() {
			return index;
		}

		public void setIndex(String index) {
			this.index = index;
		}

		public EdgeInfo(String source, String target, String index) {
			super();
			this.source = source;
			this.target = target;
			this.index = index;
		}

	}

	public List<Filter> getFilters() {
		return filters;
	}

	public void setFilters(List<Filter> filters) {
		this.filters = filters;
	}

	public String getExecutionMode() {
		return executionMode;
	}

	public void setExecutionMode(String executionMode) {
		this.executionMode = executionMode;
	}

	/**
	 * A bad operator throws from setFilterCondition before the add, so the list is left unchanged.
	 * A bad left value type throws even earlier, from the PropertyFilter constructor.
	 */
	public void addFilter(String operator, String leftValueType,
			String leftValue, String predicate, String rightValue)
			throws ApiException {
		// The operator is set before setFilterCondition, which switches on it.
		Filter filter = new Filter();
		filter.setOperator(operator);
		FilterCondition fc = new FilterCondition();
		fc.setPropertyFilter(new PropertyFilter(leftValueType, leftValue,
				predicate, rightValue));
		filter.setFilterCondition(fc);
		filters.add(filter);
	}

	/**
	 * The caller supplies the PropertyFilter here, so only an unknown operator can throw, and it
	 * does so before the add, leaving the list unchanged.
	 */
	public void addFilter(String operator, PropertyFilter pf)
			throws ApiException {
		Filter filter = new Filter();
		filter.setOperator(operator);
		FilterCondition fc = new FilterCondition();
		fc.setPropertyFilter(pf);
		filter.setFilterCondition(fc);
		filters.add(filter);
	}

	/**
	 * Adds an operator-only step with no condition. The operator is not checked here, so any
	 * non-null string is accepted and both condition slots stay null.
	 */
	public void addFilter(String operator) {
		Filter filter = new Filter();
		filter.setOperator(operator);
		this.filters.add(filter);
	}

	public Boolean getWithPath() {
		return withPath;
	}

	public void setWithPath(Boolean withPath) {
		this.withPath = withPath;
	}

	public Boolean getFullPath() {
		return fullPath;
	}

	public void setFullPath(Boolean fullPath) {
		this.fullPath = fullPath;
	}

	public Boolean getVisualized() {
		return visualized;
	}

	public void setVisualized(Boolean visualized) {
		this.visualized = visualized;
	}

	/**
	 * One filter step: an operator plus at most one condition, held in either the vertex slot or
	 * the edge slot.
	 */
	static class Filter {
		private String operator;

		@SerializedName("vertex_filter")
		private FilterCondition vertexFilter;

		@SerializedName("edge_filter")
		private FilterCondition edgeFilter;

		public String getOperator() {
			return operator;
		}

		public void setOperator(String operator) {
			this.operator = operator;
		}

		public FilterCondition getVertexFilter() {
			return vertexFilter;
		}

		public void setVertexFilter(FilterCondition vertexFilter) {
			this.vertexFilter = vertexFilter;
		}

		public FilterCondition getEdgeFilter() {
			return edgeFilter;
		}

		public void setEdgeFilter(FilterCondition edgeFilter) {
			this.edgeFilter = edgeFilter;
		}

		/**
		 * inV, outV, bothV and vertex put the condition in vertexFilter, while in, out, both and
		 * edge put it in edgeFilter. Any other operator throws ApiException and sets neither slot.
		 */
		public void setFilterCondition(FilterCondition fc) throws ApiException {
			// A switch on a null String throws NullPointerException, so setOperator must run
			// first, as every addFilter overload does.
			switch (this.operator) {
			case "inV":
			case "outV":
			case "bothV":
			case "vertex":
				this.setVertexFilter(fc);
				break;
			case "in":
			case "out":
			case "both":
			case "edge":
				this.setEdgeFilter(fc);
				break;
			default:
				throw new ApiException(
						"operator is not correct, it should be vertex, edge, inV, outV , bothV, in, out or both");
			}
		}

	}

}
