/*
 * Holds the parsed schema as a list of per-label entries and inherits the shared Gson parser.
 */
package com.huawei.graph.sdk.response;

import java.util.List;

public class SchemaResponse extends CommonResponse {
    private List<SchemaProperty> schema;

    public void setSchema(List<SchemaProperty> schema) {
        this.schema = schema;
    }

    public List<SchemaProperty> getSchema() {
        return schema;
    }
}
