/*
 * Static helpers that turn Gremlin-style key, value arguments into property maps or JSON, parse
 * JSON query responses from the graph service into GesGraphVertex and GesGraphEdge objects wrapped
 * in a CountIterator, convert preconditions into ElementFilters, and read or change label schemas
 * over HTTP. Edge parsing and vertex-from-edge parsing first collect endpoint ids;
 * getIterativeVertex then splits them into batches of GesURI.REGION_LEN, and requestVertices posts
 * one vertex query per batch and fills a list or an id-keyed map that the caller passes in.
 * Response entries that fail checkVertexResponse or checkEdgeResponse are logged and skipped
 * instead of failing the call. HTTP ApiExceptions become RuntimeExceptions, except in
 * isExistLabel, which returns false.
 */
package com.huawei.graph.sdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesElement;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesGraphRelation;
import com.huawei.graph.sdk.graphdb.GesGraphEdge;
import com.huawei.graph.sdk.graphdb.GesGraphVertex;
import com.huawei.graph.sdk.graphdb.GesPrecondition;
import com.huawei.graph.sdk.request.CreateLabelRequest;
import com.huawei.graph.sdk.request.ElementFilters;
import com.huawei.graph.sdk.request.PropertyRequest;
import com.huawei.graph.sdk.request.QueryAllRequest;
import com.huawei.graph.sdk.request.UpdateLabelRequest;
import com.huawei.graph.sdk.response.EdgeResponse;
import com.huawei.graph.sdk.response.GesResponse;
import com.huawei.graph.sdk.response.PropertyResponse;
import com.huawei.graph.sdk.response.QueryResponse;
import com.huawei.graph.sdk.response.SchemaProperty;
import com.huawei.graph.sdk.response.VertexResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.util.iterator.EmptyIterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unchecked","serial"})
public class GesHelper {
    private static final Logger logger = LoggerFactory.getLogger(GesHelper.class);

    // Walks the varargs as key, value pairs, so the array must have even length; with an odd
    // length, reading the last key's value throws ArrayIndexOutOfBoundsException. Each value
    // becomes a list of strings: a Collection adds one String.valueOf entry per element, and
    // anything else adds a single entry. Example: ("name", "bob", "tags", [1, 2]) gives
    // {name=[bob], tags=[1, 2]}, with the numbers turned into strings.
    public static Map<String,List<String>> attachProperties(final Object... propertyKeyValues) {
        Map<String,List<String>> properties = new HashMap<>();
        for (int i = 0; i < propertyKeyValues.length; i = i + 2) {
            // T.id and T.label pairs are skipped because they are not properties; a null key
            // throws NullPointerException here.
            if (propertyKeyValues[i].equals(T.id) || propertyKeyValues[i].equals(T.label)) {
                continue;
            }
            List<String> list = new ArrayList<>();
            if (propertyKeyValues[i + 1] instanceof Collection) {
                for (Object v : (Collection) propertyKeyValues[i + 1]) {
                    list.add(String.valueOf(v));
                }
            } else {
                list.add(String.valueOf(propertyKeyValues[i + 1]));
            }
            // Keys are stringified, and a repeated key replaces the earlier list, so the last pair
            // wins; the HashMap keeps no key order.
            properties.put(String.valueOf(propertyKeyValues[i]),list);
        }
        return properties;
    }

    // Same pairing and skipping as attachProperties, but each value keeps its original object
    // instead of being turned into a string.
    public static Map<String,List<Object>> attachPropertiesObject(final Object... propertyKeyValues) {
        Map<String,List<Object>> properties = new HashMap<>();
        for (int i = 0; i < propertyKeyValues.length; i = i + 2) {
            if (propertyKeyValues[i].equals(T.id) || propertyKeyValues[i].equals(T.label)) {
                continue;
            }
            List<Object> list = new ArrayList<>();
            if (propertyKeyValues[i + 1] instanceof Collection) {
                // Collection elements are copied into the list one by one, so [1, 2] gives the
                // list [1, 2], not a list holding the collection.
                list.addAll((Collection)propertyKeyValues[i + 1]);
            } else {
                list.add(propertyKeyValues[i + 1]);
            }
            properties.put(String.valueOf(propertyKeyValues[i]),list);
        }
        return properties;
    }

    // Builds a flat JSON object from the same key, value pairs and stores each value as its
    // toString text. A Collection value is therefore stored as one string such as "[a, b]", and a
    // null value throws NullPointerException.
    public static JSONObject attachProperties2Json(final Object... propertyKeyValues) {
        JSONObject ret = new JSONObject();
        for (int i = 0; i < propertyKeyValues.length; i = i + 2) {
            if (propertyKeyValues[i].equals(T.id) || propertyKeyValues[i].equals(T.label)) {
                continue;
            }
            ret.put(String.valueOf(propertyKeyValues[i]), propertyKeyValues[i + 1].toString());
        }
        return ret;
    }

    // Needs at least one id, because an empty list makes the first next() throw
    // NoSuchElementException. The first id's runtime class is the exact type that every later id
    // must share; a subclass or a null anywhere throws the Graph id-argument exception. Example:
    // [1L, 2L] passes, and [1L, "2"] throws.
    public static void validateHomogenousIds(final List<Object> ids) {
        final Iterator<Object> iterator = ids.iterator();
        Object id = iterator.next();
        if (null == id) throw Graph.Exceptions.idArgsMustBeEitherIdOrElement();
        final Class<?> firstClass = id.getClass();

        while (iterator.hasNext()) {
            id = iterator.next();
            if (null == id || !id.getClass().equals(firstClass))
                throw Graph.Exceptions.idArgsMustBeEitherIdOrElement();
        }
    }

    // Rejects a vertex entry that is null or lacks an id or a label, and logs which part is
    // missing; callers skip entries that fail this check instead of aborting.
    public static boolean checkVertexResponse(VertexResponse vertex){
        if(null == vertex){
            logger.error("get vertex from eywa is null");
            return false;
        }

        if(null == vertex.getId()){
            logger.error("vertex id is null");
            return false;
        }

        if(null == vertex.getLabel()){
            logger.error("vertex label is null");
            return false;
        }
        return true;
    }

    // Same check for edges: source, target and label must all be present. The edge index is not
    // checked.
    public static boolean checkEdgeResponse(EdgeResponse edge){
        if(null == edge){
            logger.error("get edge from eywa is null");
            return false;
        }

        if(null == edge.getSource()){
            logger.error("edge source is null");
            return false;
        }

        if(null == edge.getTarget()){
            logger.error("edge target is null");
            return false;
        }

        if(null == edge.getLabel()){
            logger.error("edge label is null");
            return false;
        }
        return true;
    }

    // Guava's checkNotNull throws NullPointerException with the given message for the first of
    // name, cardinality or type that is null.
    public static void preconditionsPropertyResponse(PropertyResponse p){
        Preconditions.checkNotNull(p.getName(),"PropertyResponse name is null");
        Preconditions.checkNotNull(p.getCardinality(),"PropertyResponse getCardinality is null");
        Preconditions.checkNotNull(p.getType(),"PropertyResponse getType is null");
    }

    // Parses the body into a QueryResponse and builds lightweight vertices from id and label only.
    // A missing response, data or vertex list gives an empty iterator with count 0.
    public static CountIterator getVertices(HttpRestResponse restResponse, GesGraph gesGraph) {
        // A body that is not valid JSON makes fastjson throw here instead of returning an empty
        // result.
        GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>() {});
        List<VertexResponse> vertices = Optional.ofNullable(gesResponse)
                .map(GesResponse::getData)
                .map(QueryResponse::getVertices)
                .orElse(null);
        if (null == vertices) return new CountIterator(EmptyIterator.instance(),0);

        List<Vertex> vertexList = new ArrayList<>();
        for(VertexResponse vertex : gesResponse.getData().getVertices()){
            if(!checkVertexResponse(vertex)){
                logger.error("check vertex failed");
                continue;
            }
            logger.debug(vertexList.size() + ": " + vertex.getId());
            // Only the id and label are passed here, whereas requestVertices hands the whole
            // VertexResponse to the vertex.
            Vertex gesVertex = new GesGraphVertex(vertex.getId(),vertex.getLabel(),gesGraph);
            vertexList.add(gesVertex);
        }
        // The count is the number of vertices kept after invalid entries are skipped, so it can be
        // smaller than the response list.
        return new CountIterator(vertexList.iterator(),vertexList.size());
    }

    // Parses edges in two passes. The first pass gathers the distinct endpoint ids of valid edges,
    // which are then fetched in batches into vertexMap. The second pass builds each edge with its
    // resolved endpoint vertices. A missing edges list gives an empty iterator with count 0.
    public static CountIterator getEdges(HttpRestResponse restResponse, GesGraph gesGraph) {
        GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>() {});
        List<EdgeResponse> edges = Optional.ofNullable(gesResponse)
                .map(GesResponse::getData)
                .map(QueryResponse::getEdges)
                .orElse(null);
        if (null == edges) return new CountIterator(EmptyIterator.instance(),0);


        // The HashSet drops ids shared by several edges, so each endpoint vertex is requested
        // once, but the set does not keep response order.
        Set<String> vertexSet = new HashSet<>();
        for(EdgeResponse edge : gesResponse.getData().getEdges()){
            if(!checkEdgeResponse(edge)){
                logger.error("check edge failed");
                continue;
            }
            Optional.ofNullable(edge.getSource()).ifPresent(vertexSet::add);
            Optional.ofNullable(edge.getTarget()).ifPresent(vertexSet::add);
        }

        // Keyed by vertex id so the second pass can look up both ends of each edge.
        Map<String, GesGraphVertex> vertexMap = new LinkedHashMap<>();
        getIterativeVertex(new ArrayList<>(vertexSet),vertexMap,gesGraph);

        List<Edge> edgeList = new ArrayList<>();
        // This loop skips entries that failed checkEdgeResponse too. An endpoint absent from
        // the vertex lookup results makes vertexMap.get return null for that end.
        for(EdgeResponse edge : gesResponse.getData().getEdges()){
            if(!checkEdgeResponse(edge)){
                continue;
            }
            // The edge id joins source, target and index with hyphens; for example, source v1,
            // target v2 and index 0 give "v1-v2-0".
            String eId = edge.getSource() + "-" + edge.getTarget() + "-" + edge.getIndex();
            Edge newEdge = new GesGraphEdge(eId,gesGraph,edge,vertexMap.get(edge.getTarget()),vertexMap.get(edge.getSource()));
            edgeList.add(newEdge);
        }

        // The size is the raw edge count from the response, so paging counts skipped edges too.
        return new CountIterator(edgeList.iterator(),gesResponse.getData().getEdges().size());
    }

    // Returns the vertices at the chosen end of each valid edge. IN collects sources, OUT collects
    // targets, and any other direction, such as BOTH, collects both ends. Endpoints are
    // deduplicated before the lookup, and a missing edges list gives an empty iterator with count
    // 0.
    public static CountIterator getVerticeFromEdges(HttpRestResponse restResponse, GesGraph gesGraph,Direction direction) {
        GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>() {});
        List<EdgeResponse> edges = Optional.ofNullable(gesResponse)
                .map(GesResponse::getData)
                .map(QueryResponse::getEdges)
                .orElse(null);
        if (null == edges) return new CountIterator(EmptyIterator.instance(),0);


        Set<String> vertexSet = new HashSet<>();
        for(EdgeResponse edge : gesResponse.getData().getEdges()){
            if(!checkEdgeResponse(edge)){
                logger.error("check edge failed");
                continue;
            }
            if(direction != Direction.OUT)
                Optional.ofNullable(edge.getSource()).ifPresent(vertexSet::add);
            if(direction != Direction.IN )
                Optional.ofNullable(edge.getTarget()).ifPresent(vertexSet::add);
        }

        List<GesGraphVertex> vertexList = new ArrayList<>();
        getIterativeVertex(new ArrayList<>(vertexSet),vertexList,gesGraph);

        // The count is the number of vertices the lookups returned, which can be fewer than the
        // distinct ids when some are not found or fail the check.
        return new CountIterator(vertexList.iterator(),vertexList.size());
    }

    // queries the vertices in batches of queryLen ids
    public static void getIterativeVertex(List<String> vertexList,Map<String, GesGraphVertex> vertexMap,GesGraph graph){
        // The same batch size is also sent as the request limit in requestVertices.
        final int queryLen = GesURI.REGION_LEN;
        // Full batches come first, then the remainder. Example with a batch size of 100 and 250
        // ids: i runs 0 and 1 for [0,100) and [100,200), then 250 % 100 = 50 triggers [200,250).
        // An empty list sends no request. The batches are subList views of the caller's list, so
        // that list must not change size during the calls.
        for(int i = 0;i < vertexList.size()/queryLen;i++){
            requestVertices(vertexList.subList(i*queryLen,queryLen * (i + 1)),vertexMap,graph);
        }
        // size/queryLen*queryLen rounds down to the start of the remainder; the modulo check skips
        // the empty tail when the size is an exact multiple.
        if(vertexList.size() % queryLen != 0)
            requestVertices(vertexList.subList(vertexList.size()/queryLen*queryLen,vertexList.size()),vertexMap,graph);
    }

    // queries the vertices in batches of queryLen ids
    public static void getIterativeVertex(List<String> vertexList,List<GesGraphVertex> vertices,GesGraph graph){
        final int queryLen = GesURI.REGION_LEN;
        // Same batching as the map overload; results are appended to vertices in batch order.
        for(int i = 0;i < vertexList.size()/queryLen;i++){
            requestVertices(vertexList.subList(i*queryLen,queryLen * (i + 1)),vertices,graph);
        }
        if(vertexList.size() % queryLen != 0)
            requestVertices(vertexList.subList(vertexList.size()/queryLen*queryLen,vertexList.size()),vertices,graph);
    }

    // The limit matches the batch size used by getIterativeVertex, so a full batch can come back
    // whole. An ApiException is logged and thrown, so callers never get fewer vertices without
    // an error.
    public static void requestVertices(List<String> vertexList,List<GesGraphVertex> vertices,GesGraph gesGraph){
        QueryAllRequest queryAllRequest = new QueryAllRequest();
        queryAllRequest.setLabels(ImmutableList.of());
        queryAllRequest.setVertices(vertexList);
        queryAllRequest.setLimit(GesURI.REGION_LEN);
        queryAllRequest.setOperator("vertex");
        String path = gesGraph.getPrefixUrl() + "/vertices" + "/action?action_id=" + "query";

        try {
            HttpRestResponse restResponse = HttpUtils.postHttp(gesGraph, path, queryAllRequest.toString());

            GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>(){});

            // A null data field or a null vertex list ends this batch with nothing added and no
            // error.
            List<VertexResponse> vertexResponses = Optional.ofNullable(gesResponse.getData())
                    .map(QueryResponse::getVertices)
                    .orElse(null);
            if(null == vertexResponses)return;
            for(VertexResponse vertex : gesResponse.getData().getVertices()){
                if(!checkVertexResponse(vertex)){
                    logger.error("check vertex failed");
                    continue;
                }
                // Invalid entries are skipped, so a batch can add fewer vertices than the number
                // of ids it requested.
                GesGraphVertex gesGraphVertex = new GesGraphVertex(vertex,gesGraph);
                vertices.add(gesGraphVertex);
            }
        } catch (ApiException e) {
            logger.error("get msg vertex error: " + e.getMessage());
            throw new RuntimeException("query vertices failed");
        }
    }

    // Keyed by vertex id, so a repeated id overwrites the earlier vertex. An ApiException is
    // logged and thrown.
    public static void requestVertices(List<String> vertexList,Map<String, GesGraphVertex> vertexMap,GesGraph gesGraph){
        QueryAllRequest queryAllRequest = new QueryAllRequest();
        queryAllRequest.setLabels(ImmutableList.of());
        queryAllRequest.setVertices(vertexList);
        queryAllRequest.setOperator("vertex");
        queryAllRequest.setLimit(GesURI.REGION_LEN);
        System.out.println("+++++++" + vertexList.size());
        String path = gesGraph.getPrefixUrl() + "/vertices" + "/action?action_id=" + "query";

        try {
            HttpRestResponse restResponse = HttpUtils.postHttp(gesGraph, path, queryAllRequest.toString());
            GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>(){});

            List<VertexResponse> vertexResponses = Optional.ofNullable(gesResponse.getData())
                    .map(QueryResponse::getVertices)
                    .orElse(null);
            // A null data field or a null vertex list returns quietly and leaves the map as it
            // was.
            if(null == vertexResponses)return;
            for(VertexResponse vertex : gesResponse.getData().getVertices()){
                if(!checkVertexResponse(vertex)){
                    logger.error("check vertex failed");
                    continue;
                }
                GesGraphVertex gesGraphVertex = new GesGraphVertex(vertex,gesGraph);
                // Only vertices that the service returned are put, so a requested id missing from
                // the response gets no map entry.
                vertexMap.put(vertex.getId(),gesGraphVertex);
            }
        } catch (ApiException e) {
            logger.error("get msg vertex error: " + e.getMessage());
            throw new RuntimeException("query vertices failed");
        }

    }

    // URL-encodes str as UTF-8 for use in a path and replaces the '+' that URLEncoder emits for
    // spaces with %20. A literal plus is already encoded as %2B, so only spaces change. Example:
    // "a b+c" gives "a%20b%2Bc".
    public static String escapeString(String str){
        try {
            return URLEncoder.encode(str, "utf8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e){
            // If the charset name is not supported, the raw string is returned unescaped.
            return str;
        }
    }

    // Turns each precondition into a filter holding its predicate text, its key and a single-value
    // list with the value's toString. Unlike constrain2Filter, a Collection value is not expanded
    // into separate values. A null predicate or value throws NullPointerException.
    public static List<ElementFilters> constrainRelation2Filter(List<GesPrecondition<String, GesGraphRelation>> constrain){
        List<ElementFilters> elementFilters = new ArrayList<>();
        System.out.println("constrain.size:" + constrain.size());
        for (GesPrecondition<String,GesGraphRelation> gesPrecondition : constrain){
            ElementFilters filters = new ElementFilters();
            filters.setPredicate(gesPrecondition.getPredicate().toString());
            filters.setPropertyName(gesPrecondition.getKey());
            filters.setValues(ImmutableList.of(gesPrecondition.getValue().toString()));
            elementFilters.add(filters);
        }
        return elementFilters;
    }


    // Same conversion as constrainRelation2Filter, except that a Collection value becomes one
    // string per element; for example, [1, 2] gives the values ["1", "2"]. Filter order follows
    // the order of constrain.
    public static List<ElementFilters> constrain2Filter(List<GesPrecondition<String, GesElement>> constrain){
        List<ElementFilters> elementFilters = new ArrayList<>();
        for (GesPrecondition<String,GesElement> gesPrecondition : constrain){
            ElementFilters filters = new ElementFilters();
            filters.setPredicate(gesPrecondition.getPredicate().toString());

            filters.setPropertyName(gesPrecondition.getKey());

            if(gesPrecondition.getValue() instanceof Collection){
                List<String> list = new ArrayList<>();
                for(Object o: (Collection)gesPrecondition.getValue()){
                    list.add(o.toString());
                }
                filters.setValues(list);
            }else{
                filters.setValues(ImmutableList.of(gesPrecondition.getValue().toString()));
            }

            elementFilters.add(filters);
        }
        return elementFilters;
    }


    // Fetches one label's schema and returns its property list, or an empty immutable list when
    // the label has no properties. Missing data throws a RuntimeException that names the label,
    // and an ApiException is printed and rethrown as a RuntimeException.
    public static List<PropertyResponse> getLabel(GesGraph gesGraph,String labelName){
        // labelName goes into the path as given, without escapeString.
        String path = gesGraph.getPrefixUrl() + "/schema"+ "/labels" + "/" + labelName;
        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(gesGraph,path);
            GesResponse<SchemaProperty> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<SchemaProperty>>(){});
            SchemaProperty schemaProperties = Optional.ofNullable(gesResponse.getData())
                    .orElseThrow(()->new RuntimeException("get label failed: [" + labelName +"] is null"));

            return Optional.of(schemaProperties).map(SchemaProperty::getProperties).orElse(ImmutableList.of());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("get schema label");
        }
    }

    // Tests existence by status class, using the non-checking GET and inspecting the status
    // itself. Any 2xx means the label exists: 200 / 100 = 2 gives true, while 404 / 100 = 4 gives
    // false.
    public static boolean isExistLabel(GesGraph gesGraph,String labelName){
        String path = gesGraph.getPrefixUrl() + "/schema"+ "/labels" + "/" + labelName;
        try {
            HttpRestResponse restResponse = HttpUtils.getHttpWithoutCheck(gesGraph,path);
            if(restResponse.getHttpStatusCode() / 100 != 2)return false;
        } catch (ApiException ignored) {
            // Any ApiException counts as the label not existing, so a connection failure looks the
            // same as a missing label.
            return false;
        }
        return true;
    }

    // Creates the label with exactly one property described by name, cardinality and data type. A
    // failed request is printed and rethrown as a RuntimeException.
    public static void addLabel(GesGraph gesGraph,String label,String propertyName,String cardinality,String dataType) {
        String path = gesGraph.getPrefixUrl() + "/schema"+ "/labels";
        CreateLabelRequest request = new CreateLabelRequest();
        request.setName(label);
        PropertyRequest property = new PropertyRequest();
        property.setName(propertyName);
        property.setCardinality(cardinality);
        property.setDataType(dataType);
        request.addProperties(property);
        try {
            HttpUtils.postHttp(gesGraph,path,request.toString());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("add label failed");
        }
    }

    public static void updateLabel(GesGraph gesGraph,String label,String propertyName,String cardinality,String dataType) {
        // Adds one property to an existing label by posting to its /properties path; the label
        // appears only in the path, and the CreateLabelRequest body has no name set.
        String path = gesGraph.getPrefixUrl() + "/schema"+ "/labels" + "/" + label + "/properties";
        CreateLabelRequest request = new CreateLabelRequest();
        PropertyRequest property = new PropertyRequest();
        property.setName(propertyName);
        property.setCardinality(cardinality);
        property.setDataType(dataType);
        request.addProperties(property);
        try {
            HttpUtils.postHttp(gesGraph,path,request.toString());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("update label failed");
        }
    }

    // Adds several properties to a label in one request. The three lists are parallel, so index i
    // of each list describes one property.
    public static void updateLabels(GesGraph gesGraph,String label,List<String> propertyName,List<String> cardinalityList,List<String> dataTypeList) {
        // Guava checkArgument throws IllegalArgumentException when the sizes differ, before any
        // request is built.
        Preconditions.checkArgument(propertyName.size() == cardinalityList.size(),"keyList size not equal to cardinalityListList size ");
        Preconditions.checkArgument(propertyName.size() == dataTypeList.size(),"keyList size not equal to valueList size ");

        // An empty property list sends no request at all.
        if(propertyName.size() == 0) return;

        String path = gesGraph.getPrefixUrl() + "/schema"+ "/labels" + "/" + label + "/properties";
        UpdateLabelRequest request = new UpdateLabelRequest();

        for(int i = 0;i < propertyName.size(); i++){
            PropertyRequest property = new PropertyRequest();
            property.setName(propertyName.get(i));
            property.setCardinality(cardinalityList.get(i));
            property.setDataType(dataTypeList.get(i));
            request.addProperties(property);
        }
        request.setSkipCheck("true");

        try {
            HttpUtils.postHttp(gesGraph,path,request.toString());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("update label failed");
        }
    }

    // Posts to the same labels path as the other addLabel, but passes null to addProperties
    // instead of a property.
    public static void addLabel(GesGraph gesGraph,String label) {
        String path = gesGraph.getPrefixUrl() + "/schema"+ "/labels";
        CreateLabelRequest request = new CreateLabelRequest();
        request.setName(label);
        request.addProperties(null);
        try {
            HttpUtils.postHttp(gesGraph,path,request.toString());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("add label failed");
        }
    }

}
