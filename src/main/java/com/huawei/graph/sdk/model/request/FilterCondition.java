/*
 * Wraps one PropertyFilter, which Gson writes under "property_filter". A Filter holds this wrapper
 * as its vertex or edge condition.
 */
package com.huawei.graph.sdk.model.request;

import com.google.gson.annotations.SerializedName;

public class FilterCondition {
	@SerializedName("property_filter")
	private PropertyFilter propertyFilter;

	public PropertyFilter getPropertyFilter() {
		return propertyFilter;
	}

	public void setPropertyFilter(PropertyFilter property) {
		this.propertyFilter = property;
	}
}
