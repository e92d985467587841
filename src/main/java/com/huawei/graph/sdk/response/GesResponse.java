package com.huawei.graph.sdk.response;

import java.util.List;

/**
 * The envelope of every answer: data, or results for plain values.
 */
public class GesResponse<T> {
    /**
     * Set for structured answers, while plain values arrive in results instead, so either field
     * may be null.
     */
    private T data;

    /**
     * Raw, so that the List adapter of CommonResponse reads it and whole numbers stay Long.
     */
    private List results;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List getResults() {
        return results;
    }

    public void setResults(List results) {
        this.results = results;
    }
}
