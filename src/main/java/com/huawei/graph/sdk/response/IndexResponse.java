/*
 * Holds a list of index descriptions and a result string as Gson fills them from a response body;
 * either field stays null when its key is absent.
 */
package com.huawei.graph.sdk.response;

import java.util.List;

public class IndexResponse {

    private List<IndexProperty> indices;
    private String result;

    public void setIndices(List<IndexProperty> indices) {
        this.indices = indices;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<IndexProperty> getIndices() {
        return indices;
    }

    public String getResult() {
        return result;
    }
}
