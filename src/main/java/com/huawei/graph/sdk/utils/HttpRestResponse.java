/*
 * Holds one HTTP answer filled through setters; until set, body and heads are null and the status
 * code is 0.
 */
package com.huawei.graph.sdk.utils;

import java.util.Map;

/**
 * The status, body and headers (names lower-cased) of one HTTP answer.
 */
public class HttpRestResponse {
    private String body;

    private int httpStatusCode;

    /**
     * The setter keeps the very map reference it is given.
     */
    private Map<String, String> heads;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    public void setHeads(Map<String, String> heads) {
        this.heads = heads;
    }
}
