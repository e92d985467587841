/*
 * Named HTTP status codes; toInt returns the numeric code, so INPUT_ERROR.toInt() is 400.
 */
package com.huawei.graph.sdk.model.request;

public enum GraphSdkErrCode {
	OK(200), CREATED(201), ACCEPTED(202), INPUT_ERROR(400), TIMED_OUT(408), SERVER_ERROR(
			500);
	private int code;

	private GraphSdkErrCode(int code) {
		this.code = code;
	}
	
	public int toInt(){
		return code;
	}
}
