/*
 * Serializes subclass requests to JSON through toString, using one shared Gson instance that
 * leaves HTML characters unescaped.
 */
package com.huawei.graph.sdk.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CommonRequest {
    protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    @Override
    public String toString() {
        return GSON.toJson(this);
    }
}
