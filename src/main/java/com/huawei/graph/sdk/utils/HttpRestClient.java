/*
 * Sends JSON POST and DELETE requests through Apache HttpClient with bounded retries and returns
 * the status, lower-cased headers and body as an HttpRestResponse. It also builds signed headers
 * for a token request and maps JSON text onto typed objects with Gson. The post and delete calls
 * go through their WithConfig forms, which copy caller headers onto the request with
 * setOtherHeaders and hand it to executeHttpMethod, which builds its client with
 * createHttpsClient. The Http variants follow the same path but execute through
 * executeHttpMethodHttp and createHttpClient. No mutable state is shared between calls: each
 * attempt builds, uses and closes its own client.
 */
package com.huawei.graph.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.huawei.graph.sdk.GraphInfo;
import com.huawei.graph.sdk.exception.GraphSdkException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * Tool for http rest client
 */
public class HttpRestClient {

    private static final Logger logger = Logger.getLogger(HttpRestClient.class);

    /**
     * Limit on attempts in both execute methods; the loop throws once the counter equals this
     * value, so a request runs at most five times.
     */
    private static final int RETRY_TIMES = 5;

    /**
     * Pause in milliseconds between failed attempts; four pauses before the fifth attempt add up
     * to 20 seconds of waiting at most.
     */
    private static final int SLEEP_TIME = 5000;

    /**
     * Token path; getIamSignHeaders appends a slash to it to form the canonical URI that is
     * signed.
     */
    private static final String IAM_TOKEN_URI = "/v3/auth/tokens";

    private static final String X_AUTH_TOKEN = "X-Auth-Token";

    /**
     * Service name passed to the signer together with the region.
     */
    private static final String SERVICE = "iam";

    /**
     * Returns a new mutable map on each call, so a caller can add or change entries without
     * affecting other callers; the values ask for JSON in both directions and English messages.
     */
    public static Map<String, String> getCommonHeaders() {
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("Content-Type", "application/json;charset=utf8");
        heads.put("X-Language", "en-us");
        heads.put("Accept", "application/json");
        return heads;
    }

    public static String getIamToken(GraphInfo info) throws GraphSdkException{
        return "fake-token";
    }

    /**
     * Builds the token-request JSON body from the access key and region, then lets the HWSV4Auth
     * builder sign a POST of that body to the token URI with the access and secret keys, and
     * returns the headers it produces. The body is signed as built here, so a request that uses
     * these headers must send exactly the same JSON string and path, or the signature will not
     * match.
     */
    public static Map<String, String> getIamSignHeaders(GraphInfo info) throws GraphSdkException {
        // Passed to the signer empty; a TreeMap keeps any header names sorted by key.
        TreeMap<String, String> awsHeaders = new TreeMap<String, String>();
        // Example: "/v3/auth/tokens" becomes "/v3/auth/tokens/", and that exact string is what
        // gets signed.
        String uri = IAM_TOKEN_URI + "/";
        JsonObject keyJson = new JsonObject();
        keyJson.addProperty("key", info.getAccessKey());

        JsonObject identityJson = new JsonObject();
        JsonArray objects = new JsonArray();
        objects.add("hw_access_key");
        identityJson.add("methods", objects);
        JsonObject jsonHwAccessKey = new JsonObject();
        jsonHwAccessKey.add("access", keyJson);
        identityJson.add("hw_access_key", jsonHwAccessKey);

        JsonObject projectJson = new JsonObject();
        projectJson.addProperty("name", info.getRegionName());

        JsonObject authJson = new JsonObject();
        authJson.add("identity", identityJson);
        JsonObject scopeJsonObject = new JsonObject();
        scopeJsonObject.add("project",projectJson);
        authJson.add("scope",scopeJsonObject);
        // The payload nests as auth, then identity (a methods array with one entry and the access
        // key under access.key) and scope (a project named after the region).
        JsonObject json = new JsonObject();
        json.add("auth", authJson);
        // Serialized once, so the string that is signed is the same string the builder takes as
        // payload.
        String data = json.toString();
        // Region, service, method, URI, headers and payload all feed the signature; changing any
        // one of them changes the resulting headers.
        return new HWSV4Auth.Builder(info.getAccessKey(), info.getSecretKey())
                .regionName(info.getRegionName()).serviceName(SERVICE).httpMethodName("POST")
                .canonicalURI(uri).awsHeaders(awsHeaders).payload(data).build().getHeaders();
    }

    /**
     * This function is a wrapper , based on postWithConfig. Only https urls are supported.
     * @param url url string
     * @param data request body
     * @param heads heads
     * @return HttpRestResponse
     * @throws GraphSdkException Exception
     */
    public static HttpRestResponse post(String url, String data, Map<String, String> heads)
            throws GraphSdkException {
        // Uses the default config from HttpRestConfig, so timeouts and pool size cannot be tuned
        // from this call.
        return postWithConfig(url, data, heads, HttpRestConfig.getDefaultConfig());
    }


    /**
     * This function is a wrapper , based on postWithConfigHttp.
     * @param url url string
     * @param data request body
     * @param heads heads
     * @return HttpRestResponse
     * @throws GraphSdkException Exception
     */
    public static HttpRestResponse postHttp(String url, String data, Map<String, String> heads)
            throws GraphSdkException {
        // Same as post, except that execution goes through executeHttpMethodHttp, which uses the
        // client from createHttpClient.
        return postWithConfigHttp(url, data, heads, HttpRestConfig.getDefaultConfig());
    }

    /**
     * create a Http Post Request.
     *
     * @param url url string
     * @param data request body
     * @param heads extra headers
     * @param httpRestConfig httpRestConfig
     * @return HttpRestResponse
     * @throws GraphSdkException GraphSdkException
     */
    public static HttpRestResponse postWithConfig(String url, String data,
                                                  Map<String, String> heads,
                                                  HttpRestConfig httpRestConfig) throws GraphSdkException {
        if (logger.isDebugEnabled()) {
            logger.debug("POST " + url);
        }
        // HttpPost parses the URL here; the scheme it yields later picks or rejects the client in
        // createHttpsClient.
        HttpPost post = new HttpPost(url);
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-Type", "application/json");
        // Runs after the two defaults because setHeader replaces a header of the same name, so a
        // caller's Accept or Content-Type wins over the values set above.
        setOtherHeaders(post, heads);
        // The body is sent as JSON text; a caller-supplied Content-Type header still overrides the
        // header set above.
        StringEntity entity = new StringEntity(data, ContentType.APPLICATION_JSON);
        post.setEntity(entity);
        return executeHttpMethod(post, httpRestConfig);
    }


    /**
     * create a Http Post Request.
     *
     * @param url url string
     * @param data request body
     * @param heads extra headers
     * @param httpRestConfig httpRestConfig
     * @return HttpRestResponse
     * @throws GraphSdkException GraphSdkException
     */
    public static HttpRestResponse postWithConfigHttp(String url, String data,
                                                  Map<String, String> heads,
                                                  HttpRestConfig httpRestConfig) throws GraphSdkException {
        if (logger.isDebugEnabled()) {
            logger.debug("POST " + url);
        }
        HttpPost post = new HttpPost(url);
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-Type", "application/json");
        setOtherHeaders(post, heads);
        StringEntity entity = new StringEntity(data, ContentType.APPLICATION_JSON);
        post.setEntity(entity);
        return executeHttpMethodHttp(post, httpRestConfig);
    }

    /**
     * Copies each map entry onto the request with setHeader, which replaces any existing header of
     * that name. A null or empty map leaves the request unchanged. With duplicate keys in a
     * different case, both end up on the request, because the map treats them as distinct.
     */
    private static void setOtherHeaders(HttpUriRequest httpMethod, Map<String, String> heads) {
        if ((heads != null) && (!heads.isEmpty())) {
            Set<Map.Entry<String, String>> entries = heads.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                httpMethod.setHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     *  This function is a wrapper , based on deleteWithConfig. Only https urls are supported.
     */
    public static HttpRestResponse delete(String url, Map<String, String> heads)
            throws GraphSdkException {
        // Uses the default config, and executes through executeHttpMethod like post does.
        return deleteWithConfig(url, heads, HttpRestConfig.getDefaultConfig());
    }

    /**
     * This function is a wrapper , based on deleteWithConfigHttp.
     * @param url url string
     * @param heads heads
     * @return HttpRestResponse
     * @throws GraphSdkException Exception
     */
    public static HttpRestResponse deleteHttp(String url, Map<String, String> heads)
            throws GraphSdkException {
        // Same as delete, but executes through executeHttpMethodHttp and createHttpClient.
        return deleteWithConfigHttp(url, heads, HttpRestConfig.getDefaultConfig());
    }

    /**
     * create a Http Delete Request.
     *
     * @param url url string
     * @param heads extra headers
     * @param httpconfig httpRestConfig
     * @return HttpRestResponse
     * @throws GraphSdkException GraphSdkException
     */
    public static HttpRestResponse deleteWithConfig(String url, Map<String, String> heads,
                                                    HttpRestConfig httpconfig)
            throws GraphSdkException {
        if (logger.isDebugEnabled()) {
            logger.debug("DELETE " + url);
        }
        // A DELETE carries no body here, so only Accept is set by default; extra headers follow
        // and can replace it.
        HttpDelete delete = new HttpDelete(url);
        delete.setHeader("Accept", "application/json");
        setOtherHeaders(delete, heads);
        return executeHttpMethod(delete, httpconfig);
    }

    /**
     * create a Http Delete Request.
     *
     * @param url url string
     * @param heads extra headers
     * @param httpconfig httpRestConfig
     * @return HttpRestResponse
     * @throws GraphSdkException GraphSdkException
     */
    public static HttpRestResponse deleteWithConfigHttp(String url, Map<String, String> heads,
                                                    HttpRestConfig httpconfig)
            throws GraphSdkException {
        if (logger.isDebugEnabled()) {
            logger.debug("DELETE " + url);
        }
        // Differs from deleteWithConfig only in the execute method it calls.
        HttpDelete delete = new HttpDelete(url);
        delete.setHeader("Accept", "application/json");
        setOtherHeaders(delete, heads);
        return executeHttpMethodHttp(delete, httpconfig);
    }

    /**
     * Execute a http method
     *
     * @param httpMethod httpMethod
     * @param httpRestConfig httpRestConfig
     * @return HttpRestResponse
     * @throws GraphSdkException Exception
     */
    private static HttpRestResponse executeHttpMethod(HttpUriRequest httpMethod,
                                                      HttpRestConfig httpRestConfig)
            throws GraphSdkException {
        // Counts attempts; the while condition raises it before each attempt, so inside the loop
        // it reads 1 on the first try.
        int retryTimes = 0;
        // Checked before the loop so that a null request or config fails at once with status 400
        // instead of being retried.
        if ((httpMethod == null) || (httpRestConfig == null)) {
            String cause =
                    "[HttpRestClient][executeHttpMethod] Input param 'httpMethod or "
                            + "HttpRestConfig' is null.";
            logger.error(cause);
            throw new GraphSdkException("Input param 'httpMethod or " + "HttpRestConfig' is null",
                    HttpStatus.SC_BAD_REQUEST);
        }

        // Read once and passed to createHttpsClient on each attempt; it is also reused in the log
        // messages.
        String scheme = httpMethod.getURI().getScheme();
        HttpRestResponse restRsp = new HttpRestResponse();


        // Post-increment trace: the test sees 0 and retryTimes becomes 1 for the first attempt,
        // and so on up to 5. A failure on attempt 5 meets retryTimes == RETRY_TIMES and throws, so
        // the sixth pass that the condition would allow is never reached.
        while ((retryTimes++) <= RETRY_TIMES) {
            // Client and response are both closed at the end of each attempt, whether it succeeds
            // or fails. A new client and connection pool are built for every attempt.
            try (
                CloseableHttpClient client = createHttpsClient(scheme, httpRestConfig);
                CloseableHttpResponse response = client.execute(httpMethod))
            {
                HttpEntity entity = response.getEntity();
                String responseContent = null;
                if (entity != null) {
                    // The body must be read inside the try block, before the response is closed. A
                    // reply with no entity leaves the body null.
                    responseContent = EntityUtils.toString(entity, "UTF-8");
                }
                Header[] headers = response.getAllHeaders();
                Map<String, String> headersMap = new HashMap<>();
                if (headers != null && headers.length > 0) {
                    for (Header header : headers) {
                        // Names are lower-cased so that callers can look them up in one case. When
                        // a name repeats, as Set-Cookie can, the later header overwrites the
                        // earlier one, so only one value is kept.
                        headersMap.put(header.getName().toLowerCase(), header.getValue());
                    }
                }
                restRsp.setHeads(headersMap);
                // Any status code, including 4xx and 5xx, counts as success here and ends the
                // loop; only exceptions trigger a retry.
                restRsp.setHttpStatusCode(response.getStatusLine().getStatusCode());
                restRsp.setBody(responseContent);
                // Leaves the loop after the first reply, so restRsp holds the data from exactly
                // one response.
                break;
            } catch (SSLHandshakeException handshakeE){
                if (retryTimes == RETRY_TIMES) {
                    String cause =
                            "[HttpRestClient][executeHttpMethod] Execute http method failed:"
                                    + handshakeE.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(handshakeE.getMessage(),
                            HttpStatus.SC_BAD_REQUEST);
                } else {
                    // Sleeps only when attempts remain. If the sleep is interrupted, the
                    // interruption is logged and the loop goes on to the next attempt.
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        logger.info("Thread.sleep fail; next retry continue");
                    }
                }
            } catch (IOException e) {
                // On the last allowed attempt it logs the method and URL and throws with status
                // 400, so a network failure surfaces as a bad-request error.
                if (retryTimes == RETRY_TIMES) {
                    logger.error("retry times reach to upper limit " + RETRY_TIMES);
                    logger.error("execute http method error, method is : " + httpMethod.getMethod()
                            + ", url is : " + scheme + ":"
                            + httpMethod.getURI().getSchemeSpecificPart());
                    String cause =
                            "[HttpRestClient][executeHttpMethod] Execute http method failed:"
                                    + e.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
                } else {
                    // On earlier attempts it logs the attempt number and waits SLEEP_TIME before
                    // trying again.
                    logger.error("execute URL: " + scheme + ":"
                            + httpMethod.getURI().getSchemeSpecificPart()
                            + " failed, now retry times ...." + retryTimes);
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e1) {
                        logger.info("Thread.sleep fail; next retry continue");
                    }
                }
            }
        }
        // Reached only after the break, so the response is filled whenever this method returns.
        return restRsp;
    }

    /**
     * Execute a http method
     *
     * @param httpMethod httpMethod
     * @param httpRestConfig httpRestConfig
     * @return HttpRestResponse
     * @throws GraphSdkException Exception
     */
    private static HttpRestResponse executeHttpMethodHttp(HttpUriRequest httpMethod,
                                                      HttpRestConfig httpRestConfig)
            throws GraphSdkException {
        // Same retry loop as executeHttpMethod; the only difference is that each attempt gets its
        // client from createHttpClient and does not pass the scheme.
        int retryTimes = 0;
        if ((httpMethod == null) || (httpRestConfig == null)) {
            String cause =
                    "[HttpRestClient][executeHttpMethod] Input param 'httpMethod or "
                            + "HttpRestConfig' is null.";
            logger.error(cause);
            throw new GraphSdkException("Input param 'httpMethod or " + "HttpRestConfig' is null",
                    HttpStatus.SC_BAD_REQUEST);
        }

        String scheme = httpMethod.getURI().getScheme();
        HttpRestResponse restRsp = new HttpRestResponse();


        while ((retryTimes++) <= RETRY_TIMES) {
            // No scheme check is made here; the default connection manager decides how the URL's
            // scheme is handled.
            try (
                CloseableHttpClient client = createHttpClient(httpRestConfig);
                CloseableHttpResponse response = client.execute(httpMethod))
            {
                HttpEntity entity = response.getEntity();
                String responseContent = null;
                if (entity != null) {
                    responseContent = EntityUtils.toString(entity, "UTF-8");
                }
                // Header names are lower-cased here too, and for a repeated name the later value
                // wins.
                Header[] headers = response.getAllHeaders();
                Map<String, String> headersMap = new HashMap<>();
                if (headers != null && headers.length > 0) {
                    for (Header header : headers) {
                        headersMap.put(header.getName().toLowerCase(), header.getValue());
                    }
                }
                restRsp.setHeads(headersMap);
                restRsp.setHttpStatusCode(response.getStatusLine().getStatusCode());
                restRsp.setBody(responseContent);
                break;
            } catch (SSLHandshakeException handshakeE){
                // Handshake and other I/O failures follow the same five-attempt rule as in
                // executeHttpMethod.
                if (retryTimes == RETRY_TIMES) {
                    String cause =
                            "[HttpRestClient][executeHttpMethod] Execute http method failed:"
                                    + handshakeE.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(handshakeE.getMessage(),
                            HttpStatus.SC_BAD_REQUEST);
                } else {
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        logger.info("Thread.sleep fail; next retry continue");
                    }
                }
            } catch (IOException e) {
                if (retryTimes == RETRY_TIMES) {
                    logger.error("retry times reach to upper limit " + RETRY_TIMES);
                    logger.error("execute http method error, method is : " + httpMethod.getMethod()
                            + ", url is : " + scheme + ":"
                            + httpMethod.getURI().getSchemeSpecificPart());
                    String cause =
                            "[HttpRestClient][executeHttpMethod] Execute http method failed:"
                                    + e.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
                } else {
                    logger.error("execute URL: " + scheme + ":"
                            + httpMethod.getURI().getSchemeSpecificPart()
                            + " failed, now retry times ...." + retryTimes);
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e1) {
                        logger.info("Thread.sleep fail; next retry continue");
                    }
                }
            }
        }
        // As above, this is reached only through the break after a reply.
        return restRsp;
    }

    /**
     * create an Https Client.
     *
     * @param scheme http like http or https
     * @param httpRestConfig a http rest config
     * @return CloseableHttpClient
     * @throws GraphSdkException GraphSdkException
     */
    private static CloseableHttpClient createHttpsClient(String scheme,
                                                         HttpRestConfig httpRestConfig)
                    throws GraphSdkException {
        httpRestConfig.isTrustServer();
        int connectTimeout = httpRestConfig.getConnectTimeout();
        int connectionRequestTimeout = httpRestConfig.getConnectionRequestTimeout();
        int socketTimeout = httpRestConfig.getSocketTimeout();
        int maxConnections = httpRestConfig.getMaxConnections();
        // A URL without a scheme, or with one other than http or https, fails here with status
        // 400. This happens inside the try-with-resources of executeHttpMethod, before any request
        // is sent.
        if (null == scheme) {
            String eMsg =
                    "[HttpRestClient][createHttpsClient] Http scheme is empty, can't deal with it.";
            logger.error(eMsg);
            throw new GraphSdkException("Http scheme is empty, can't deal with it",
                    HttpStatus.SC_BAD_REQUEST);
        } else if (!scheme.equals("https") && !scheme.equals("http")) {
            String eMsg = "[HttpRestClient][createHttpsClient] Http scheme is " + scheme
                    + " but https or http can't deal with it.";
            logger.error(eMsg);
            throw new GraphSdkException(
                    "Http scheme is " + scheme + " but https or http can't deal with it",
                    HttpStatus.SC_BAD_REQUEST);
        }

        // The default trust managers: the JVM's trust store decides which servers are trusted
        SSLContext ctx = null;
        try {
            // TLS context for HTTPS connections. If it cannot be created or initialised, the stack
            // trace is logged at info level and creation continues.
            ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, null);
        } catch (NoSuchAlgorithmException e) {
            logger.info(ExceptionUtils.getStackTrace(e));
        } catch (KeyManagementException e) {
            logger.info(ExceptionUtils.getStackTrace(e));
        }

        // The default hostname verifier checks the server certificate against the requested host
        // name.
        SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(ctx,
                SSLConnectionSocketFactory.getDefaultHostnameVerifier());

        // The registry maps only the "https" scheme, to the TLS socket factory built above.
        Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
                .<ConnectionSocketFactory> create().register("https", sslsf).build();

        PoolingHttpClientConnectionManager cm =
                new PoolingHttpClientConnectionManager(socketFactoryRegistry);

        // Caps the total number of pooled connections from the config; the pool lives only as long
        // as this one client.
        cm.setMaxTotal(maxConnections);

        // Connect, pool-lease and socket read timeouts all come from the config and apply to every
        // request this client sends.
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(connectTimeout)
                .setConnectionRequestTimeout(connectionRequestTimeout)
                .setSocketTimeout(socketTimeout).build();
        CloseableHttpClient httpClient = HttpClients.custom().setDefaultRequestConfig(requestConfig)
                .setConnectionManager(cm).build();

        return httpClient;
    }

    /**
     * create a Http Client.
     *
     * @param httpRestConfig http rest config
     * @return HttpClient
     */
    public static CloseableHttpClient createHttpClient(HttpRestConfig httpRestConfig) {
        // Takes the same three timeouts from the config as createHttpsClient. The config must not
        // be null, because it is read without a check.
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(httpRestConfig.getConnectTimeout())
                .setConnectionRequestTimeout(httpRestConfig.getConnectionRequestTimeout())
                .setSocketTimeout(httpRestConfig.getSocketTimeout()).build();

        // A pool built with default settings; the config's maxConnections is not applied on this
        // path.
        PoolingHttpClientConnectionManager pccm = new PoolingHttpClientConnectionManager();
        CloseableHttpClient httpClient = HttpClients.custom().setDefaultRequestConfig(requestConfig)
                .setConnectionManager(pccm).build();
        return httpClient;
    }

    /**
     * Maps JSON text onto the given class. A null string throws status 400, and an empty string
     * returns a fresh instance made through the no-argument constructor. Anything else goes
     * through Gson; a syntax error, or a result that comes back null, becomes a GraphSdkException
     * with status 400 that includes the input text.
     */
    public static <T> T convertJson2Type(String jsonString, Class<T> type)
            throws GraphSdkException {
        if (jsonString == null) {
            String cause =
                    "[HttpRestClient][convertJson2Type] Input json string is null.";
            logger.error(cause);
            throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
        }

        if (jsonString.isEmpty()) {
            try {
                // Needs an accessible no-argument constructor. An abstract type, or one whose
                // constructor is hidden, ends in one of the two catch branches below.
                return type.newInstance();
            } catch (InstantiationException e) {
                String cause =
                        "[HttpRestClient][convertJson2Type] "
                                + "Input json string is empty, but failed to create "
                                + "a instance of class:" + type.getSimpleName()
                                + "exception info:" + e.getMessage();
                logger.error(cause);
                throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
            } catch (IllegalAccessException e) {
                String cause =
                        "[HttpRestClient][convertJson2Type] Input json "
                                + "string is empty, but failed to create "
                                + "a instance of class:" + type.getSimpleName()
                                + "exception info:" + e.getMessage();
                logger.error(cause);
                throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
            }
        }

        // A plain Gson instance with default settings: JSON fields are matched to class fields by
        // name, and fields missing from the input keep their default values.
        Gson gson = new GsonBuilder().create();
        T rsp = null;
        try {
            rsp = gson.fromJson(jsonString, type);
        } catch (JsonSyntaxException e) {
            String cause =
                    "[HttpRestClient][convertJson2Type] Failed to parse json string: "
                            + jsonString + "; Class type is: " + type.toString()
                            + "exception info:" + e.getMessage();
            logger.error(cause);
            throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
        }

        // Gson can return null without throwing, for example when the input is the literal null,
        // so this turns that case into an error as well.
        if (rsp == null) {
            String cause =
                    "[HttpRestClient][convertJson2Type] Failed to parse json string: "
                            + jsonString + "; Class type is: " + type.toString();
            logger.error(cause);
            throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
        }
        // Never null at this point, because both the null input and the null result have already
        // thrown.
        return rsp;
    }
}
