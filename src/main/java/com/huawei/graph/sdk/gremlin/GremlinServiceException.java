/*
 * Checked exception carrying only a message, thrown when a Gremlin submission fails.
 */
package com.huawei.graph.sdk.gremlin;

public class GremlinServiceException extends Exception {

    private static final long serialVersionUID = 8711283704424248351L;

    public GremlinServiceException(String msg) {
        super(msg);
    }

}
