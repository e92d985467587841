/*
 * Sort specification: a key, a property name and an order, held as plain fields. It does not
 * extend APIAbstractReq, so its toString is Object's default.
 */
package com.huawei.graph.sdk.model.request;

public class QuerySort {

	private QuerySortKey key;
	private String propertyName;
	private QuerySortOrder orderValue;

	public QuerySortKey getKey() {
		return key;
	}

	public void setKey(QuerySortKey key) {
		this.key = key;
	}

	public QuerySortOrder getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(QuerySortOrder orderValue) {
		this.orderValue = orderValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

}
