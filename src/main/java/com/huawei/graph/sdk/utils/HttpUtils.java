/*
 * Wraps HttpRestKeepClient's ...Http helpers for a GesGraph. Each method starts with an empty
 * header map and, when the graph's mode is AuthenticationMode.TOKEN, adds the token under the
 * header name from StandardGesGraph. It then sends the request to the given path. Every method
 * except getHttpWithoutCheck then requires a 2xx status through Guava Preconditions.
 */
package com.huawei.graph.sdk.utils;

import com.google.common.base.Preconditions;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.AuthenticationMode;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class HttpUtils {
    private static final Logger logger = Logger.getLogger(HttpUtils.class);

    public static HttpRestResponse postHttp(GesGraph gesGraph, String path, String request)
            throws ApiException {
        Map<String, String> heads = new HashMap<>();
        // The token is requested on every call, but getIamToken signs in over the network only
        // when the cache holds no token.
        if (gesGraph.getMode().equals(AuthenticationMode.TOKEN)) {
            heads.put(StandardGesGraph.getxAuthToken(), 
                    HttpRestKeepClient.getIamToken(gesGraph.getGraphInfo()));
        }
        HttpRestResponse restResponse = HttpRestKeepClient.postHttp(path, request, heads);
        // checkArgument throws IllegalArgumentException on failure: 204/100 is 2 and passes, while
        // 302/100 is 3 and fails. The body fills %s, and the status, having no placeholder, is
        // appended in square brackets.
        Preconditions.checkArgument(restResponse.getHttpStatusCode()/100 == 2, 
                "request fail,%s", restResponse.getBody(), restResponse.getHttpStatusCode());
        return restResponse;
    }
    
    public static HttpRestResponse getHttp(GesGraph gesGraph, String path) throws ApiException {
        Map<String, String> heads = new HashMap<>();
        if (gesGraph.getMode().equals(AuthenticationMode.TOKEN)) {
            heads.put(StandardGesGraph.getxAuthToken(), 
                    HttpRestKeepClient.getIamToken(gesGraph.getGraphInfo()));
        }
        HttpRestResponse restResponse = HttpRestKeepClient.getHttp(path, heads);
        Preconditions.checkArgument(restResponse.getHttpStatusCode()/100 == 2, 
                "request fail:%s", restResponse.getBody(), restResponse.getHttpStatusCode());
        return restResponse;
    }

    /**
     * Returns the response whatever its status, leaving the caller to inspect it.
     */
    public static HttpRestResponse getHttpWithoutCheck(GesGraph gesGraph, String path) throws ApiException {
        Map<String, String> heads = new HashMap<>();
        if (gesGraph.getMode().equals(AuthenticationMode.TOKEN)) {
            heads.put(StandardGesGraph.getxAuthToken(), 
                    HttpRestKeepClient.getIamToken(gesGraph.getGraphInfo()));
        }
        return HttpRestKeepClient.getHttp(path, heads);
    }

    /**
     * Returns nothing; the response body is used only in the failure message.
     */
    public static void putHttp(GesGraph gesGraph, String path, String request) throws ApiException {
        Map<String, String> heads = new HashMap<>();
        if (gesGraph.getMode().equals(AuthenticationMode.TOKEN)) {
            heads.put(StandardGesGraph.getxAuthToken(), HttpRestKeepClient.getIamToken(gesGraph.getGraphInfo()));
        }
        HttpRestResponse restResponse = HttpRestKeepClient.putHttp(path, request, heads);
        Preconditions.checkArgument(restResponse.getHttpStatusCode()/100 == 2,
                "request fail:%s", restResponse.getBody(), restResponse.getHttpStatusCode());
    }

    public static void deleteHttp(GesGraph gesGraph, String path) throws ApiException {
        Map<String, String> heads = new HashMap<>();
        if (gesGraph.getMode().equals(AuthenticationMode.TOKEN)) {
            heads.put(StandardGesGraph.getxAuthToken(), 
                    HttpRestKeepClient.getIamToken(gesGraph.getGraphInfo()));
        }
        HttpRestResponse restResponse = HttpRestKeepClient.deleteHttp(path, heads);
        Preconditions.checkArgument(restResponse.getHttpStatusCode()/100 == 2,
                "request fail:%s", restResponse.getBody(), restResponse.getHttpStatusCode());
    }

}
