package com.huawei.graph.sdk;

/**
 * How requests to the graph service are authenticated.
 */
public enum AuthenticationMode {
    /**
     * Each request carries an IAM token in the X-Auth-Token header.
     */
    TOKEN,
    /**
     * Requests are sent without a token.
     */
    NONE
}
