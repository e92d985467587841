/*
 * Request body for a tree query from one root vertex. It carries the direction, label filters,
 * limits on depth, vertices, edges, paths and degree, the output flags and the execution mode.
 * Every field is a boxed type that stays null until set, so unset options are left out of the JSON
 * built by the inherited toString.
 */
package com.huawei.graph.sdk.model.request;

import java.util.ArrayList;
import java.util.List;

public class QueryTreeReq extends APIAbstractReq {

	private String rootId;
	private String direction;
	/**
	 * Filled either all at once by setLabelFilters or one label at a time by addLabelFilter; both
	 * use this same list.
	 */
	private List<String> labelFilters;
	private Integer maxDepth;
	private Integer maxVertices;
	private Integer maxEdges;
	private Integer maxPaths;
	private Boolean withPath;
	private Boolean withVertex;
	private Boolean withEdge;
	private String executionMode;
	/**
	 * Long, unlike the Integer limits above, so it can hold values beyond the int range.
	 */
	private Long maxDegree;

	public String getRootId() {
		return rootId;
	}

	public void setRootId(String rootId) {
		this.rootId = rootId;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public List<String> getLabelFilters() {
		return labelFilters;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so a later addLabelFilter appends to it
	 * and the caller sees the change. If the list is immutable, addLabelFilter throws.
	 */
	public void setLabelFilters(List<String> label_filters) {
		this.labelFilters = label_filters;
	}

	/**
	 * Creates the list on first use. For example, adding "a" then "b" gives ["a","b"], and
	 * duplicates are kept.
	 */
	public void addLabelFilter(String label) {
		if (labelFilters == null) {
			labelFilters = new ArrayList<String>();
		}
		labelFilters.add(label);
	}

	public Integer getMaxDepth() {
		return maxDepth;
	}

	public void setMaxDepth(Integer maxDepth) {
		this.maxDepth = maxDepth;
	}

	public Integer getMaxVertices() {
		return maxVertices;
	}

	public void setMaxVertices(Integer maxVertices) {
		this.maxVertices = maxVertices;
	}

	public Integer getMaxEdges() {
		return maxEdges;
	}

	public void setMaxEdges(Integer maxEdges) {
		this.maxEdges = maxEdges;
	}

	public Integer getMaxPaths() {
		return maxPaths;
	}

	public void setMaxPaths(Integer maxPaths) {
		this.maxPaths = maxPaths;
	}

	public String getExecutionMode() {
		return executionMode;
	}

	public void setExecutionMode(String executionMode) {
		this.executionMode = executionMode;
	}

	public Long getMaxDegree() {
		return maxDegree;
	}

	public void setMaxDegree(Long maxDegree) {
		this.maxDegree = maxDegree;
	}

	public Boolean getWithPath() {
		return withPath;
	}

	public void setWithPath(Boolean withPath) {
		this.withPath = withPath;
	}

	public Boolean getWithVertex() {
		return withVertex;
	}

	public void setWithVertex(Boolean withVertex) {
		this.withVertex = withVertex;
	}

	public Boolean getWithEdge() {
		return withEdge;
	}

	public void setWithEdge(Boolean withEdge) {
		this.withEdge = withEdge;
	}
}
