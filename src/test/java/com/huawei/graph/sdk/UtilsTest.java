package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableList;
import com.huawei.graph.sdk.exception.GraphSdkException;
import com.huawei.graph.sdk.response.AddEdgeResponse;
import com.huawei.graph.sdk.utils.GesAtrributeHelper;
import com.huawei.graph.sdk.utils.HttpRestClient;
import com.huawei.graph.sdk.utils.HttpRestKeepClient;
import com.huawei.graph.sdk.utils.HttpRestResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UtilsTest {
    /**
     * The endpoint, version and project match StandInGraphs.info, and "http" is used as the graph
     * name.
     */
    private static final String BASE = "http://127.0.0.1:8090/v1.0/project1/graphs/http";

    private static final Map<String, String> NO_HEADERS = Collections.emptyMap();

    @Test
    public void plainHttpClientsTalkToTheService() throws Exception {
        // start does nothing if the service is already running, so this call is needed only when
        // this class runs first.
        StandInGraphs.start();
        HttpRestResponse created = HttpRestClient.postHttp(BASE + "/vertices",
                "{\"id\":\"h1\",\"label\":\"person\",\"properties\":{\"name\":[\"Hal\"]}}", NO_HEADERS);
        assertEquals(200, created.getHttpStatusCode());
        HttpRestResponse detail = HttpRestKeepClient.getHttp(BASE + "/vertices/detail?vertexIds=h1", NO_HEADERS);
        assertTrue(detail.getBody().contains("\"Hal\""));
        // Response header names are looked up in lower case.
        assertEquals("application/json", detail.getHeads().get("content-type"));
        // This creates index "i" with no keys, then a PUT adds "name". The listing must then show
        // ["name"] as its properties.
        assertEquals(200, HttpRestKeepClient.postHttp(BASE + "/indices",
                "{\"indexName\":\"i\",\"indexType\":\"MixElasticIndex\",\"indexProperty\":[]}", NO_HEADERS).getHttpStatusCode());
        assertEquals(200, HttpRestKeepClient.putHttp(BASE + "/indices/i",
                "{\"indexProperty\":[\"name\"]}", NO_HEADERS).getHttpStatusCode());
        assertTrue(HttpRestKeepClient.getHttp(BASE + "/indices", NO_HEADERS).getBody().contains("[\"name\"]"));
        // The first delete removes h1. Each later delete, through either client and either delete
        // method, must return 404 in the response rather than throw.
        assertEquals(200, HttpRestClient.deleteHttp(BASE + "/vertices/h1", NO_HEADERS).getHttpStatusCode());
        assertEquals(404, HttpRestKeepClient.deleteHttp(BASE + "/vertices/h1", NO_HEADERS).getHttpStatusCode());
        assertEquals(404, HttpRestKeepClient.delete(BASE + "/vertices/h1", NO_HEADERS).getHttpStatusCode());

        String signIn = "{\"auth\":{\"identity\":{\"password\":{\"user\":{\"name\":\"user\",\"password\":\"password\","
                + "\"domain\":{\"name\":\"domain\"}}}}}}";
        // A sign-in with the matching user, password and domain must answer 201 and carry the
        // token in the x-subject-token header.
        HttpRestResponse token = HttpRestClient.post("https://127.0.0.1:8443/v3/auth/tokens", signIn, NO_HEADERS);
        assertEquals(201, token.getHttpStatusCode());
        assertTrue(token.getHeads().containsKey("x-subject-token"));
    }

    @Test
    public void convertJson2TypeReadsOrRefuses() throws Exception {
        assertEquals("3", HttpRestClient.convertJson2Type("{\"index\":\"3\"}", AddEdgeResponse.class).getIndex());
        // An empty body yields an object whose fields are null. null, malformed JSON and the
        // literal "null" must each raise GraphSdkException with status 400.
        assertNull(HttpRestClient.convertJson2Type("", AddEdgeResponse.class).getIndex());
        for (String bad : new String[] {null, "{not json", "null"}) {
            try {
                HttpRestClient.convertJson2Type(bad, AddEdgeResponse.class);
                fail(bad);
            } catch (GraphSdkException e) {
                assertEquals(400, e.getHttpStatus());
            }
        }
    }

    @Test
    public void attributeHelperTypesAndCollections() {
        // Map is not a valid data type, and getType falls back to "string" for it.
        assertTrue(GesAtrributeHelper.validDataType(Integer.class));
        assertFalse(GesAtrributeHelper.validDataType(Map.class));
        assertEquals("long", GesAtrributeHelper.getType(Long.class));
        assertEquals("string", GesAtrributeHelper.getType(Map.class));
        // collection2String must round-trip through string2Collection, keeping the space inside "b
        // c". With String as the target type, the text comes back unchanged.
        String joined = GesAtrributeHelper.collection2String(ImmutableList.of("a", "b c"));
        assertEquals(ImmutableList.of("a", "b c"), GesAtrributeHelper.<List, String>string2Collection(joined, List.class, String.class));
        assertEquals(joined, GesAtrributeHelper.string2Collection(joined, String.class, String.class));
    }
}
