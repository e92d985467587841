package com.huawei.graph.sdk;

/**
 * A failed call to the graph service.
 */
public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Only the message is kept; no cause or status is attached here.
     */
    public ApiException(String message) {
        super(message);
    }
}
