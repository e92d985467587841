/*
 * Holds the index string returned after adding an edge, alongside the JSON parsing inherited from
 * CommonResponse.
 */
package com.huawei.graph.sdk.response;

public class AddEdgeResponse extends CommonResponse {

    private String index;

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }
}
