/*
 * Options for parallel edges: action defaults to "allow" and ignoreLabel to true. ignoreLabel is a
 * primitive, so it can never be null.
 */
package com.huawei.graph.sdk.model.request;

public class ParallelEdgeOption {

	private String action = "allow";

	private boolean ignoreLabel = true;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public boolean isIgnoreLabel() {
		return ignoreLabel;
	}

	public void setIgnoreLabel(boolean ignoreLabel) {
		this.ignoreLabel = ignoreLabel;
	}
}
