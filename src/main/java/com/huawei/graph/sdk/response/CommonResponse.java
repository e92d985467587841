/*
 * Parses JSON response bodies into typed objects with one shared Gson, which registers
 * CustomizedObjectTypeAdapter for the raw Map and List types and leaves HTML characters unescaped.
 */
package com.huawei.graph.sdk.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.graph.sdk.utils.CustomizedObjectTypeAdapter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CommonResponse {
    static CustomizedObjectTypeAdapter adapter = new CustomizedObjectTypeAdapter();

    /**
     * Type token for a GesResponse wrapping a QueryResponse, built once for passing to fromJson.
     */
    static Type queryResponseType = new TypeToken<GesResponse<QueryResponse>>() {}.getType();
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
        .registerTypeAdapter(Map.class, adapter)
        .registerTypeAdapter(List.class, adapter).create();
    /**
     * Delegates to the shared GSON, so the result's class follows the given type and callers cast
     * it.
     */
    public Object fromJson(String jsonstring, Type type) {
        return GSON.fromJson(jsonstring, type);
    }
}
