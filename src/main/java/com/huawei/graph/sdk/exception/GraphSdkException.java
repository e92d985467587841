package com.huawei.graph.sdk.exception;

import com.huawei.graph.sdk.ApiException;

/**
 * A failed call carrying the HTTP status it is reported with.
 */
public class GraphSdkException extends ApiException {
    private static final long serialVersionUID = 1L;

    private final int httpStatus;

    /**
     * The status is stored as given, with no range check, so any int, 0 included, is accepted.
     */
    public GraphSdkException(String message, int httpStatus) {
        super(message);
        this.httpStatus = httpStatus;
    }

    public int getHttpStatus() {
        return httpStatus;
    }
}
