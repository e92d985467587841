/*
 * Lets callers read and set the offset and limit on any implementing request.
 */
package com.huawei.graph.sdk.request;

public interface QueryRequest {
    public void setOffset(long offset);

    public void setLimit(long limit);

    public long getOffset();

    public long getLimit();
}
