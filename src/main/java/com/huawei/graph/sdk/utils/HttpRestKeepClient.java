/*
 * Sends JSON REST calls through Apache HttpClient and signs in to obtain an auth token that the
 * calls can carry. The static block builds two pooled connection managers once, each sized from
 * HttpRestConfig's default config. post, delete and the token sign-in run through
 * executeHttpMethod, which checks the URL scheme and uses HTTPS_CONNECTION_MANAGER. The ...Http
 * variants and putWithConfig run through executeHttpMethodHttp over HTTP_CONNECTION_MANAGER. Both
 * executors make up to five attempts on I/O failure, 5000 ms apart, and fill an HttpRestResponse
 * whose header names are lowercased. getIamToken stores the X-Subject-Token header in OSCacheUtils
 * so that later calls reuse it.
 */
package com.huawei.graph.sdk.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.graph.sdk.GraphInfo;
import com.huawei.graph.sdk.exception.GraphSdkException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class HttpRestKeepClient
{
    private static final Logger logger = Logger
            .getLogger(HttpRestKeepClient.class);
    
    /**
     * Pool used by createHttpsClient. Its registry holds a socket factory for each scheme that the
     * scheme check there lets through, "https" and "http".
     */
    private static final PoolingHttpClientConnectionManager HTTPS_CONNECTION_MANAGER;

    /**
     * Pool used by createHttpClient. It is built with the library's default socket factory
     * registry rather than the explicit one used for HTTPS_CONNECTION_MANAGER.
     */
    private static final PoolingHttpClientConnectionManager HTTP_CONNECTION_MANAGER;

    /**
     * This caps attempts, not retries: both executors throw when the attempt count reaches this
     * value, so at most five requests go out.
     */
    private static final int RETRY_TIMES = 5;

    /**
     * Pause in milliseconds after each failed attempt except the last; with five attempts the
     * worst case adds four pauses, 20 seconds, on top of the request timeouts.
     */
    private static final int SLEEP_TIME = 5000;
    
    /**
     * Joined to GraphInfo's IAM endpoint with a slash to form the sign-in URL.
     */
    private static final String IAM_TOKEN_URI = "v3/auth/tokens";
    
    /**
     * Key under which getIamToken reads and writes the token in OSCacheUtils.
     */
    private static final String X_AUTH_TOKEN = "X-Auth-Token";
    
    /**
     * Runs once at class load, so HttpRestConfig.getDefaultConfig() must be usable by then. Its
     * max connections serves as both the total and the per-route limit, so a single host may take
     * the whole pool.
     */
    static
    {
	    SSLConnectionSocketFactory sslsf = SSLConnectionSocketFactory.getSocketFactory();
		Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create()
    		    .register("https", sslsf)
    		    .register("http", PlainConnectionSocketFactory.getSocketFactory())
    		    .build();
		
		HTTPS_CONNECTION_MANAGER = new PoolingHttpClientConnectionManager(socketFactoryRegistry);
		HTTPS_CONNECTION_MANAGER
				.setMaxTotal(HttpRestConfig.getDefaultConfig().getMaxConnections());
		HTTPS_CONNECTION_MANAGER
		        .setDefaultMaxPerRoute(HttpRestConfig.getDefaultConfig().getMaxConnections());
		
        HTTP_CONNECTION_MANAGER = new PoolingHttpClientConnectionManager();
        HTTP_CONNECTION_MANAGER
                .setMaxTotal(HttpRestConfig.getDefaultConfig().getMaxConnections());
        HTTP_CONNECTION_MANAGER
                .setDefaultMaxPerRoute(HttpRestConfig.getDefaultConfig().getMaxConnections());
        
        System.out.println("finished init..............");
    }
    
    /**
     * Builds a fresh map on every call, so a caller may change it without affecting others;
     * setOtherHeaders later lays these entries over the defaults set in postWithConfig.
     */
    private static Map<String, String> getCommonHeaders() {
        Map<String, String> heads = new HashMap<>();
        heads.put("Content-Type", "application/json;charset=utf8");
        heads.put("X-Language", "en-us");
        heads.put("Accept", "application/json");
        return heads;
    }

    public static String getIamToken(GraphInfo info) throws GraphSdkException {
        String token = (String) OSCacheUtils
                .getFromCache(X_AUTH_TOKEN);
        // StringUtils.isEmpty treats both null and an empty string as a miss, so either one leads
        // to a fresh sign-in.
        if (StringUtils.isEmpty(token)) {
            String url = new StringBuilder().append(info.getIamEndPoint())
                    .append("/").append(IAM_TOKEN_URI).toString();
            Map<String, String> heads = getCommonHeaders();
            // The body built below nests as auth → identity {methods ["password"], password.user
            // {name, password, domain.name}} and auth → scope {project.id, domain.name}; the
            // domain name appears twice, once for the user and once for the scope.
            JsonObject userJson = new JsonObject();
            userJson.addProperty("name", info.getUserName());
            userJson.addProperty("password", info.getPassword());
            JsonObject domain = new JsonObject();
            domain.addProperty("name", info.getDomainName());
            userJson.add("domain", domain);

            JsonObject identityJson = new JsonObject();
            JsonArray objects = new JsonArray();
            objects.add("password");
            identityJson.add("methods", objects);
            JsonObject jsonObjectPassword = new JsonObject();
            jsonObjectPassword.add("user", userJson);
            identityJson.add("password", jsonObjectPassword);

            JsonObject projectJson = new JsonObject();
            projectJson.addProperty("id", info.getProjectId());
            JsonObject domainJsonObject = new JsonObject();
            domainJsonObject.addProperty("name", info.getDomainName());
            JsonObject authJson = new JsonObject();
            authJson.add("identity", identityJson);
            JsonObject scopeJsonObject = new JsonObject();
            scopeJsonObject.add("project", projectJson);
            scopeJsonObject.add("domain", domainJsonObject);
            authJson.add("scope", scopeJsonObject);
            JsonObject json = new JsonObject();
            json.add("auth", authJson);
            // Goes through post, so the scheme check and HTTPS_CONNECTION_MANAGER apply to the
            // sign-in request.
            HttpRestResponse response = HttpRestKeepClient.post(url,
                    json.toString(), heads);
            // Integer division accepts statuses 200 through 399: 201/200 is 1 and passes, while
            // 199/200 is 0 and 401/200 is 2, and both of those fail.
            if (response.getHttpStatusCode() / 200 == 1) {
                // executeHttpMethod stores header names in lowercase, so the lookup key must be
                // lowercased too.
                String xAuthToken = response.getHeads()
                        .get("X-Subject-Token".toLowerCase());
                synchronized (HttpRestKeepClient.class)
                {
                    OSCacheUtils.putToCache(X_AUTH_TOKEN, xAuthToken);    
                }
                
                return xAuthToken;
            } else {
                // Any rejected status becomes a 400 GraphSdkException; the IAM status and body are
                // not passed on.
                throw new GraphSdkException("can not get token from IAM", HttpStatus.SC_BAD_REQUEST);
            }
        }
        return token;
    }
    
    /**
     * Uses the default config and the scheme-checked executor; postHttp below differs only in
     * routing to executeHttpMethodHttp.
     */
    public static HttpRestResponse post(String url, String data, Map<String, String> heads) throws GraphSdkException
    {
        return postWithConfig(url, data, heads, HttpRestConfig.getDefaultConfig());
    }

    public static HttpRestResponse postHttp(String url, String data, Map<String, String> heads) throws GraphSdkException
    {
        return postWithConfigHttp(url, data, heads, HttpRestConfig.getDefaultConfig());
    }

    /**
     * Sets the two JSON headers before setOtherHeaders, so entries in heads with the same names
     * replace them; the entity itself is encoded as UTF-8 JSON.
     */
    public static HttpRestResponse postWithConfig(String url, String data, Map<String, String> heads, 
            HttpRestConfig httpRestConfig) throws GraphSdkException
    {
        // The body is not logged: the sign-in body carries the user's password.
        if (logger.isDebugEnabled()) 
        {
            logger.debug("POST " + url);
        }
        HttpPost post = new HttpPost(url);
        post.setHeader("Accept", "application/json");
        post.setHeader("Content-Type", "application/json;charset=utf8");
        setOtherHeaders(post, heads);
        StringEntity entity = new StringEntity(data, ContentType.APPLICATION_JSON);
        post.setEntity(entity);
        return executeHttpMethod(post, httpRestConfig);
    }

    /**
     * Same as postWithConfig, except that the default Content-Type carries no charset, the body is
     * logged at debug level and the call runs through executeHttpMethodHttp.
     */
    public static HttpRestResponse postWithConfigHttp(String url, String data, Map<String, String> heads, 
            HttpRestConfig httpRestConfig) throws GraphSdkException
    {
        if (logger.isDebugEnabled()) 
        {
            logger.debug("POST " + url);
            logger.debug("POST " + data);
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
     * setHeader replaces any header of the same name, so a caller's entry overrides the Accept or
     * Content-Type default set just before; a null or empty map leaves the defaults as they are.
     */
    private static void setOtherHeaders(HttpUriRequest httpMethod, Map<String, String> heads)
    {
        if(heads != null && !heads.isEmpty()) 
        {
            Set<Map.Entry<String, String>> entries = heads.entrySet();
            for (Map.Entry<String, String> entry : entries) 
            {
                httpMethod.setHeader(entry.getKey(), entry.getValue());
            }
        }
    }
    
    /**
     * Goes through deleteWithConfig and so through executeHttpMethod and its scheme check.
     */
    public static HttpRestResponse delete(String url, Map<String, String> heads) throws GraphSdkException 
    {
        return deleteWithConfig(url, heads, HttpRestConfig.getDefaultConfig());
    }

    public static HttpRestResponse deleteHttp(String url, Map<String, String> heads) throws GraphSdkException 
    {
        return deleteWithConfigHttp(url, heads, HttpRestConfig.getDefaultConfig());
    }

    public static HttpRestResponse getHttp(String url, Map<String, String> heads) throws GraphSdkException
    {
        return getWithConfigHttp(url, heads, HttpRestConfig.getDefaultConfig());
    }

    /**
     * Calls putWithConfig, which itself always uses executeHttpMethodHttp, so every PUT takes a
     * single path.
     */
    public static HttpRestResponse putHttp(String url, String data, Map<String, String> heads) throws GraphSdkException
    {
        return putWithConfig(url, data, heads, HttpRestConfig.getDefaultConfig());
    }
    
    public static HttpRestResponse putWithConfig(String url, String data,
            Map<String, String> heads, HttpRestConfig httpconfig)
            throws GraphSdkException 
    {
        if (logger.isDebugEnabled()) 
        {
            logger.debug("PUT " + url);
        }
        HttpPut put = new HttpPut(url);
        put.setHeader("Accept", "application/json");
        put.setHeader("Content-Type", "application/json");
        setOtherHeaders(put, heads);
        StringEntity entity = new StringEntity(data, ContentType.APPLICATION_JSON);
        put.setEntity(entity);
        return executeHttpMethodHttp(put, httpconfig);
    }

    public static HttpRestResponse deleteWithConfig(String url, Map<String, String> heads,
            HttpRestConfig httpconfig) throws GraphSdkException 
    {
        if (logger.isDebugEnabled()) 
        {
            logger.debug("DELETE " + url);
        }
        // A DELETE carries no body, so only Accept is set by default.
        HttpDelete delete = new HttpDelete(url);
        delete.setHeader("Accept", "application/json");
        setOtherHeaders(delete, heads);
        return executeHttpMethod(delete, httpconfig);
    }

    public static HttpRestResponse deleteWithConfigHttp(String url,
            Map<String, String> heads, HttpRestConfig httpconfig) throws GraphSdkException
    {
        if (logger.isDebugEnabled()) 
        {
            logger.debug("DELETE " + url);
        }

        HttpDelete delete = new HttpDelete(url);
        delete.setHeader("Accept", "application/json");
        setOtherHeaders(delete, heads);
        return executeHttpMethodHttp(delete, httpconfig);
    }

    /**
     * Neither executor turns a non-2xx status into an exception, so the caller must read the
     * status from the returned response.
     */
    public static HttpRestResponse getWithConfigHttp(String url, Map<String, String> heads,
            HttpRestConfig httpconfig) throws GraphSdkException 
    {
        if (logger.isDebugEnabled()) 
        {
            logger.debug("GET " + url);
        }

        HttpGet get = new HttpGet(url);
        get.setHeader("Accept", "application/json");
        setOtherHeaders(get, heads);
        return executeHttpMethodHttp(get, httpconfig);
    }

    /**
     * Sends the request in up to RETRY_TIMES attempts and copies the status, the lowercased
     * headers and the UTF-8 body into one HttpRestResponse. Any HTTP status counts as success;
     * only IOExceptions cause a retry, and a GraphSdkException from createHttpsClient escapes at
     * once without one.
     */
    private static HttpRestResponse executeHttpMethod(HttpUriRequest httpMethod, 
            HttpRestConfig httpRestConfig) throws GraphSdkException
    {
        long start = System.currentTimeMillis();
        int retryTimes = 0;
        // Checked before the URI is read, so a null request fails as a 400 GraphSdkException
        // rather than a NullPointerException.
        if (null == httpMethod || null == httpRestConfig) 
        {
            String cause = "[HttpRestClient][executeHttpMethod] Input param 'httpMethod or HttpRestConfig' is null.";
            logger.error(cause);
            throw new GraphSdkException("Input param 'httpMethod or HttpRestConfig' is null", HttpStatus.SC_BAD_REQUEST);
        }
        
        String scheme = httpMethod.getURI().getScheme();
        // Filled only by a successful attempt; the loop either breaks after filling it or throws.
        HttpRestResponse restRsp = new HttpRestResponse();
        
        // Trace: the test sees 0 to 4 for attempts 1 to 5, and retryTimes holds 1 to 5 inside the
        // body. A failure with retryTimes == 5 throws, so the sixth pass the condition would allow
        // never runs.
        while(retryTimes++ <= RETRY_TIMES)
        {
            // Each attempt builds a new client over the shared pool and closes it with the
            // response; the same request object is sent again on a retry.
            try(CloseableHttpClient client = createHttpsClient(scheme, httpRestConfig);
                CloseableHttpResponse response = client.execute(httpMethod))
            {
                HttpEntity entity = response.getEntity();
                String responseContent = null;
                
                if (null != entity) {
                    // Reading the entity fully before the try block closes the response lets the
                    // connection go back to the pool.
                    responseContent = EntityUtils.toString(entity, "UTF-8");
                }
                
                Header[] headers = response.getAllHeaders();
                Map<String, String> headersMap = new HashMap<>();
                if (null != headers && headers.length > 0)
                {
                    for(Header header : headers)
                    {
                        // Names are lowercased so that lookups ignore case; when a header repeats,
                        // its last value wins.
                        headersMap.put(header.getName().toLowerCase(), header.getValue());
                    }
                }
                
                restRsp.setHeads(headersMap);
                restRsp.setHttpStatusCode(response.getStatusLine().getStatusCode());
                restRsp.setBody(responseContent);
                
                break;
            }
            catch (SSLHandshakeException e)
            {
                if (retryTimes == RETRY_TIMES)
                {
                    String cause = "[HttpRestClient][executeHttpMethod] Execute http method failed:" + e.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(e.getMessage(), HttpStatus.SC_BAD_REQUEST);
                }

                // An interrupt during the pause is logged and the next attempt starts at once;
                // Thread.sleep clears the interrupt flag when it throws.
                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e2) {
                    logger.info("Thread.sleep fail; next retry continue");
                }
            }
            catch (IOException e)
            {
                // On the fifth failure the method, scheme and URI part are logged before the 400
                // GraphSdkException, whose message embeds the I/O cause.
                if (retryTimes == RETRY_TIMES)
                {
                    logger.error("retry times reach to upper limit " + RETRY_TIMES);
                    logger.error("execute http method error, method is : " + httpMethod.getMethod() + ", url is : "
                            + scheme + ":" + httpMethod.getURI().getSchemeSpecificPart());
                    String cause = "[HttpRestClient][executeHttpMethod] Execute http method failed:" + e.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
                }
                logger.error("execute URL: " + scheme + ":" + httpMethod.getURI().getSchemeSpecificPart()
                        + " failed, now retry times ...." + retryTimes);
                
                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e2) {
                    logger.info("Thread.sleep fail; next retry continue");
                }
            }
        }
        
        // Reached only after a break, so the timing covers successful calls only; it is logged at
        // info level here but at debug level in executeHttpMethodHttp.
        long end = System.currentTimeMillis();
        logger.info("HttpRestResponse executeHttpMethod: start time:" + start + "; end time:" + end + "; Run Time:" +
                (end - start) + "(ms)");
        return restRsp;
    }
    
    /**
     * Same retry and response-copying logic as executeHttpMethod, but without the scheme check and
     * over HTTP_CONNECTION_MANAGER.
     */
    private static HttpRestResponse executeHttpMethodHttp(HttpUriRequest httpMethod,
            HttpRestConfig httpRestConfig) throws GraphSdkException 
    {
        long start = System.currentTimeMillis();
        int retryTimes = 0;
        if (null == httpMethod || null == httpRestConfig) {
            String cause = "[HttpRestClient][executeHttpMethod] Input param 'httpMethod or HttpRestConfig' is null.";
            logger.error(cause);
            throw new GraphSdkException("Input param 'httpMethod or HttpRestConfig' is null", HttpStatus.SC_BAD_REQUEST);
        }

        String scheme = httpMethod.getURI().getScheme();
        HttpRestResponse restRsp = new HttpRestResponse();

        while (retryTimes++ <= RETRY_TIMES) 
        {
            // Only the response is closed. The client's pool is not marked shared, so closing the
            // client would shut HTTP_CONNECTION_MANAGER down for later calls; each attempt builds
            // another client over that pool.
            try(CloseableHttpResponse response = createHttpClient(httpRestConfig).execute(httpMethod))
            {
                HttpEntity entity = response.getEntity();
                String responseContent = null;

                if (null != entity) {
                    responseContent = EntityUtils.toString(entity, "UTF-8");
                }
                
                Header[] headers = response.getAllHeaders();
                Map<String, String> headersMap = new HashMap<>();
                if (null != headers && headers.length > 0) {
                    for (Header header : headers) {
                        headersMap.put(header.getName().toLowerCase(), header.getValue());
                    }
                }

                restRsp.setHeads(headersMap);
                restRsp.setHttpStatusCode(response.getStatusLine()
                        .getStatusCode());
                restRsp.setBody(responseContent);
                
                break;
            }
            catch (SSLHandshakeException e)
            {
                if (retryTimes == RETRY_TIMES)
                {
                    String cause = "[HttpRestClient][executeHttpMethod] Execute http method failed:" + e.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(e.getMessage(), HttpStatus.SC_BAD_REQUEST);
                }

                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e2) {
                    logger.info("Thread.sleep fail; next retry continue");
                }
            } 
            catch (IOException e)
            {
                if (retryTimes == RETRY_TIMES)
                {
                    logger.error("retry times reach to upper limit " + RETRY_TIMES);
                    logger.error("execute http method error, method is : "
                            + httpMethod.getMethod() + ", url is : " + scheme
                            + ":" + httpMethod.getURI().getSchemeSpecificPart());
                    String cause = "[HttpRestClient][executeHttpMethod] Execute http method failed:" + e.getMessage();
                    logger.error(cause);
                    throw new GraphSdkException(cause, HttpStatus.SC_BAD_REQUEST);
                }
                logger.error("execute URL: "
                        + scheme
                        + ":"
                        + httpMethod.getURI().getSchemeSpecificPart()
                        + " failed, now retry times ...."
                        + retryTimes);

                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException e2) {
                    logger.info("Thread.sleep fail; next retry continue");
                }
            }
        }

        long end = System.currentTimeMillis();
        logger.debug("HttpRestResponse executeHttpMethodHttp: start time:" + start
                + "; end time:" + end + "; Run Time:" + (end - start) + "(ms)");
        logger.debug("uri:" + httpMethod.getURI().toString());
        return restRsp;
    }

    /**
     * Checks that the scheme is http or https, then builds a client over HTTPS_CONNECTION_MANAGER.
     * The three timeouts come from the given config on each call.
     */
    private static CloseableHttpClient createHttpsClient(String scheme, HttpRestConfig httpRestConfig) 
            throws GraphSdkException
    {
        int connectTimeout = httpRestConfig.getConnectTimeout();
        int connectionRequestTimeout = httpRestConfig.getConnectionRequestTimeout();
        int socketTimeout = httpRestConfig.getSocketTimeout();

        // A URI with no scheme, such as a relative path, is rejected as a 400 before any client is
        // built.
        if (null == scheme) {
            String eMsg = "[HttpRestClient][createHttpsClient] Http scheme is empty, can't deal with it.";
            logger.error(eMsg);
            throw new GraphSdkException("Http scheme is empty, can't deal with it", HttpStatus.SC_BAD_REQUEST);
        }

        if (!scheme.equals("https") && !scheme.equals("http")) {
            String eMsg = "[HttpRestClient][createHttpsClient] Http scheme is "
                    + scheme + " but https or http can't deal with it.";
            logger.error(eMsg);
            throw new GraphSdkException("Http scheme is " + scheme + " but https or http can't deal with it", HttpStatus.SC_BAD_REQUEST);
        }

        // RequestConfig takes these three timeouts in milliseconds.
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(connectTimeout)
                .setConnectionRequestTimeout(connectionRequestTimeout)
                .setSocketTimeout(socketTimeout).build();

        // The pool is shared, so closing the client must not shut it down
        return HttpClients.custom().setDefaultRequestConfig(requestConfig)
                        .setConnectionManager(HTTPS_CONNECTION_MANAGER)
                        .setConnectionManagerShared(true).build();
    }

    /**
     * Builds a client over HTTP_CONNECTION_MANAGER. Unlike createHttpsClient, the pool is not
     * marked as shared.
     */
    public static CloseableHttpClient createHttpClient(HttpRestConfig httpRestConfig) 
    {
        RequestConfig requestConfig = RequestConfig
                .custom()
                .setConnectTimeout(httpRestConfig.getConnectTimeout())
                .setConnectionRequestTimeout(
                        httpRestConfig.getConnectionRequestTimeout())
                .setSocketTimeout(httpRestConfig.getSocketTimeout()).build();

        // Each call makes a new client object over the one static pool, so the limits set in the
        // static block apply across all such clients.
        return HttpClients.custom().setDefaultRequestConfig(requestConfig)
                .setConnectionManager(HTTP_CONNECTION_MANAGER).build();
    }
}
