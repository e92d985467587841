/*
 * Describes an index to create: its name, type and covered property names, and a label flag. The
 * inherited toString serializes it, and fields left null are omitted.
 */
package com.huawei.graph.sdk.request;

import java.util.List;

public class CreateIndexRequest extends CommonRequest {

    private String indexName;

    private String indexType;

    /**
     * Defaults to "sync", so the key is present in the JSON even if the caller never sets it;
     * setting null drops it.
     */
    private String executionMode = "sync";

    /**
     * A primitive, so it is always written, as false when unset.
     */
    private boolean hasLabel;

    private List<String> indexProperty;

    public String getIndexName() {
        return indexName;
    }


    public String getIndexType() {
        return indexType;
    }

    public String getExecutionMode() {
        return executionMode;
    }

    public void setExecutionMode(String executionMode) {
        this.executionMode = executionMode;
    }

    public boolean isHasLabel() {
        return hasLabel;
    }

    public List<String> getIndexProperty() {
        return indexProperty;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public void setHasLabel(boolean hasLabel) {
        this.hasLabel = hasLabel;
    }

    public void setIndexProperty(List<String> indexProperty) {
        this.indexProperty = indexProperty;
    }


}
