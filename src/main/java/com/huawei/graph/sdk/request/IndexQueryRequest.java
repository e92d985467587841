/*
 * Names an index, its type and a query string to run against it, and becomes JSON through the
 * inherited toString; unset fields are left out of that JSON.
 */
package com.huawei.graph.sdk.request;

public class IndexQueryRequest extends CommonRequest {
    private String indexName;
    private String query;
    private String indexType;

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getQuery() {
        return query;
    }

    public String getIndexType() {
        return indexType;
    }

}
