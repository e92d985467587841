/*
 * Base for request bodies: toString renders the object's own and subclass fields as JSON through
 * one shared Gson.
 */
package com.huawei.graph.sdk.model.request;

import com.google.gson.Gson;

public abstract class APIAbstractReq {
	protected static final Gson GSON = new Gson();
	
	@Override
	public String toString() {
		return GSON.toJson(this);
	}
}
