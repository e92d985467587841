/*
 * Comparison predicates for filters. Each constant's SerializedName and its name field hold the
 * same symbol, so Gson and toString both yield it; for example, LESS_EQUAL gives "<=".
 */
package com.huawei.graph.sdk.model.request;

import com.google.gson.annotations.SerializedName;

public enum QueryFilterPredicate {

	@SerializedName("=")
	EQUAL("="),
	
	@SerializedName("<")
	LESS_THAN("<"),
	
	@SerializedName(">")
	GREAT_THAN(">"),
	
	@SerializedName("<=")
	LESS_EQUAL("<="),
	
	@SerializedName(">=")
	GREAT_EQUAL(">="),
	
	@SerializedName("range")
	RANGE("range"),
	
	@SerializedName("has")
	HAS("has"),
	
	@SerializedName("hasNot")
	HAS_NOT("hasNot");
	
	private String name;

	private QueryFilterPredicate(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
