/*
 * Holds HTTP client limits with fixed field defaults and no setters, so every instance reports 200
 * connections and timeouts of 10, 10 and 60 seconds.
 */
package com.huawei.graph.sdk.utils;

/**
 * Connection pool size and timeouts (in milliseconds) of the HTTP clients.
 */
public class HttpRestConfig {
    /**
     * One eagerly created instance, returned by every getDefaultConfig() call.
     */
    private static final HttpRestConfig DEFAULT_CONFIG = new HttpRestConfig();

    private int maxConnections = 200;

    private int connectTimeout = 10000;

    private int connectionRequestTimeout = 10000;

    private int socketTimeout = 60000;

    private boolean trustServer = true;

    public static HttpRestConfig getDefaultConfig() {
        return DEFAULT_CONFIG;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getConnectionRequestTimeout() {
        return connectionRequestTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public boolean isTrustServer() {
        return trustServer;
    }
}
