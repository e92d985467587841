/*
 * Tests the JSON produced by request toString() methods and the JSON read by CommonResponse. The
 * expected values fix key names, key order and which unset fields are left out, so renaming a
 * serialized field or changing its annotation breaks them.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.graph.sdk.model.algorithm.AlgorithmNames;
import com.huawei.graph.sdk.model.algorithm.AlgorithmReq;
import com.huawei.graph.sdk.model.algorithm.EdgeDirection;
import com.huawei.graph.sdk.model.algorithm.KHopJobReq;
import com.huawei.graph.sdk.model.algorithm.KHopParameters;
import com.huawei.graph.sdk.model.request.FilterCondition;
import com.huawei.graph.sdk.request.CreateLabelRequest;
import com.huawei.graph.sdk.request.PropertyRequest;
import com.huawei.graph.sdk.response.CommonResponse;
import com.huawei.graph.sdk.response.GesResponse;
import com.huawei.graph.sdk.response.QueryResponse;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import org.junit.Test;

public class RequestBodyTest {
    @Test
    public void algorithmRequestUsesTheKeysItsAnnotationsName() {
        KHopParameters parameters = new KHopParameters();
        parameters.setK(2);
        parameters.setSource("alice");
        parameters.setMode(EdgeDirection.BOTH);
        AlgorithmReq req = new AlgorithmReq();
        req.setGraphName("g1");
        req.setAlgorithmName(AlgorithmNames.K_HOP);
        req.setParameters(parameters);
        req.setEdgeFilter(new FilterCondition());

        // Parsed back into a tree, so these checks ignore key order.
        JsonObject json = new JsonParser().parse(req.toString()).getAsJsonObject();
        // The constant K_HOP is written as k_hop.
        assertEquals("k_hop", json.get("algorithmName").getAsString());
        assertEquals("g1", json.get("graphName").getAsString());
        // setEdgeFilter's value appears under edge_filter; the vertex filter was never set and
        // must be absent, not null.
        assertTrue(json.has("edge_filter"));
        assertTrue(!json.has("vertex_filter"));
        JsonObject params = json.getAsJsonObject("parameters");
        assertEquals(2, params.get("k").getAsInt());
        assertEquals("alice", params.get("source").getAsString());
        // The enum is written by its constant name.
        assertEquals("BOTH", params.get("mode").getAsString());
        // A request with nothing set serializes to an empty object.
        assertEquals("{}", new KHopJobReq().toString());
    }

    @Test
    public void labelRequestWrapsEachProperty() {
        CreateLabelRequest req = new CreateLabelRequest();
        req.setName("person");
        PropertyRequest property = new PropertyRequest();
        property.setName("age");
        property.setCardinality("single");
        property.setDataType("int");
        req.addProperties(property);
        // Compared as a raw string, so key order matters here; each property sits inside its own
        // object under the key property.
        assertEquals("{\"name\":\"person\",\"properties\":[{\"property\":"
                + "{\"name\":\"age\",\"cardinality\":\"single\",\"dataType\":\"int\"}}]}", req.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commonResponseKeepsWholeNumbersAndNesting() {
        // The anonymous TypeToken subclass captures the full generic type, so data is parsed as a
        // QueryResponse.
        Type type = new TypeToken<GesResponse<QueryResponse>>() {}.getType();
        String body = "{\"data\":{\"vertices\":[{\"id\":\"a\",\"label\":\"person\","
                + "\"properties\":{\"age\":[7,8],\"score\":[1.5]}}],\"runtime\":0.25},"
                + "\"results\":[{\"m\":{\"n\":[1,2.5,\"x\"]}},3]}";
        GesResponse<QueryResponse> response = (GesResponse<QueryResponse>) new CommonResponse().fromJson(body, type);
        assertEquals("a", response.getData().getVertices().get(0).getId());
        assertEquals(0.25, response.getData().getRuntime(), 0);
        // Untyped results keep whole numbers as Long (1L, 3L), fractions as Double (2.5), strings
        // as they are, and nested maps and lists.
        List<Object> results = response.getResults();
        Map<String, Object> m = (Map<String, Object>) ((Map<String, Object>) results.get(0)).get("m");
        List<Object> n = (List<Object>) m.get("n");
        assertEquals(1L, n.get(0));
        assertEquals(2.5, n.get(1));
        assertEquals("x", n.get(2));
        assertEquals(3L, results.get(1));
    }
}
