/*
 * Describes one existing index as parsed from a response: its type, name and covered property
 * names, plus a hasLabel flag. hasLabel is a String here, unlike the boolean in
 * CreateIndexRequest. Any key missing from the JSON leaves its field null.
 */
package com.huawei.graph.sdk.response;

import java.util.List;

public class IndexProperty {
    private String indexType;
    private String indexName;
    private String hasLabel;
    private List<String> indexProperty;


    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setHasLabel(String hasLabel) {
        this.hasLabel = hasLabel;
    }

    public void setIndexProperty(List<String> indexProperty) {
        this.indexProperty = indexProperty;
    }


    public String getIndexType() {
        return indexType;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getHasLabel() {
        return hasLabel;
    }

    public List<String> getIndexProperty() {
        return indexProperty;
    }

}
