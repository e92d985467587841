/*
 * Represents one vertex of a remote graph and turns TinkerPop vertex operations into HTTP calls
 * under the graph's prefix URL. Property writes go two ways: property sends one key at once, while
 * addProperty only buffers key, cardinality and value in three parallel lists, which push later
 * sends in one request and reset discards. Before either kind of write sends values, keys missing
 * from the vertex label's schema are added to it, and String values of mixed-index keys are also
 * copied to each Elasticsearch index. Property reads go through a one-minute cache under the
 * single key "p", which each successful property or push call clears. Edge and neighbour
 * traversals return a GesIterator built from a query request.
 */
package com.huawei.graph.sdk.graphdb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.core.GesVertexQuery;
import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.VertexLabel;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.graphdb.query.VertexCentricQuery;
import com.huawei.graph.sdk.request.CreateEdgeRequest;
import com.huawei.graph.sdk.request.QueryAllRequest;
import com.huawei.graph.sdk.request.QueryType;
import com.huawei.graph.sdk.request.UpdateVertexPropertyRequest;
import com.huawei.graph.sdk.response.AddEdgeResponse;
import com.huawei.graph.sdk.response.GesResponse;
import com.huawei.graph.sdk.response.PropertyResponse;
import com.huawei.graph.sdk.response.QueryResponse;
import com.huawei.graph.sdk.response.VertexResponse;
import com.huawei.graph.sdk.utils.GesHelper;
import com.huawei.graph.sdk.utils.GesURI;
import com.huawei.graph.sdk.utils.HttpRestResponse;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.apache.tinkerpop.gremlin.structure.util.ElementHelper;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GesGraphVertex extends GesGraphElement implements GesVertex {
    private static final Logger logger = LoggerFactory.getLogger(GesGraphVertex.class);

    /**
     * Buffered cardinalities, keys and values filled by addProperty: entry i of each list belongs
     * together, a key appears at most once, and push checks that the three sizes match.
     */
    private List<VertexProperty.Cardinality> cardinalityList = new ArrayList<>();

    private List<String> keyList = new ArrayList<>();

    private List<Object> valueList = new ArrayList<>();
    /**
     * Holds the parsed property map under the one key "p"; an entry expires one minute after it is
     * written, so a vertex built from a response serves those properties without a request for
     * that time.
     */
    private Cache<String, Map<String, List<VertexProperty<?>>>> propertiesCache;

    /**
     * Rejects any id whose text contains '-', because addEdge joins source id, target id and edge
     * index with '-' to form edge ids.
     */
    public GesGraphVertex(Object id, String label, GesGraph graph) {
        super(id, label, graph);
        propertiesCache = CacheBuilder.newBuilder()
                .expireAfterWrite(1, TimeUnit.MINUTES)
                .build();
        String idStr = String.valueOf(id);
        if (idStr.contains("-")) {
            throw new IllegalArgumentException("id:" + idStr + " can't contain '-'");
        }
    }

    /**
     * Seeds the cache with the properties carried by the response, so the first reads need no
     * request; this constructor does not run the '-' check on the id.
     */
    public GesGraphVertex(VertexResponse vertexResponse, GesGraph graph) {
        super(vertexResponse.getId(), vertexResponse.getLabel(), graph);
        propertiesCache = CacheBuilder.newBuilder()
                .expireAfterWrite(1, TimeUnit.MINUTES)
                .build();
        try {
            propertiesCache.get("p", () -> getPropertiesFromVertex(vertexResponse));
        } catch (ExecutionException e) {
            throw new RuntimeException("could not get EywaVertex with properties", e);
        }
    }

    /**
     * Builds one property object with id 0 per key: a one-element value list is unwrapped, so
     * {"age": [30]} gives value 30, while {"tags": ["a","b"]} keeps the whole list as the value.
     * Response keys are unique, so each key's list ends up with exactly one property, and a null
     * response map gives an empty map.
     */
    private Map<String, List<VertexProperty<?>>> getPropertiesFromVertex(VertexResponse vertex) {
        Map<String, List<VertexProperty<?>>> properties = new HashMap<>();
        Map<String, List<Object>> propertiesResponse = vertex.getProperties();
        if (null == propertiesResponse) {
            return properties;
        }
        propertiesResponse.forEach((k, v) -> {
            GesGraphVertexProperty<?> gesVertexProperty = new GesGraphVertexProperty<>(0,this, k, v.size() == 1 ? v.get(
                    0) : v);
            List<VertexProperty<?>> list = properties.getOrDefault(k, new ArrayList<>());
            list.add(gesVertexProperty);
            properties.put(k, list);
        });
        return properties;
    }

    /**
     * Creates the edge on the server first and builds the local edge from the returned index; for
     * vertices "1" and "2" with index "7" the edge id is "1-2-7". inVertex must be a
     * GesGraphVertex or the cast throws ClassCastException, and the property pairs are both sent
     * in the request and attached to the returned edge.
     */
    @Override
    public GesEdge addEdge(String label, Vertex inVertex, Object... keyValues) {
        Preconditions.checkNotNull(inVertex, "vertex can not be null");

        if (this.isRemoved()) {
            throw elementAlreadyRemoved(Vertex.class, id());
        }

        ElementHelper.validateLabel(label);
        ElementHelper.legalPropertyKeyValueArray(keyValues);

        CreateEdgeRequest createEdgeRequest = new CreateEdgeRequest();
        createEdgeRequest.setLabel(label);
        createEdgeRequest.setSource(id().toString());
        createEdgeRequest.setTarget(inVertex.id().toString());

        Map<String, List<Object>> msgProperties = GesHelper.attachPropertiesObject(keyValues);

        createEdgeRequest.setProperties(msgProperties);

        String path = graph().getPrefixUrl() + "/edges";
        try {
            HttpRestResponse restResponse = HttpUtils.postHttp(graph(), path, createEdgeRequest.toString());
            GesResponse<AddEdgeResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                    new TypeReference<GesResponse<AddEdgeResponse>>() {
                    });
            // A response with no data or no index throws, so no local edge is built for a request
            // whose result can't be identified.
            String index = Optional.ofNullable(gesResponse.getData())
                    .map(AddEdgeResponse::getIndex)
                    .orElseThrow(() -> new RuntimeException("create Edge failed: [index] is null"));
            GesGraphEdge newEdge = new GesGraphEdge(id().toString() + "-" + inVertex.id().toString() + "-" + index,
                    graph(), label, index,
                    (GesGraphVertex) inVertex, this);
            GesHelper.attachProperties(newEdge, keyValues);
            return newEdge;
        } catch (ApiException e) {
            // An API failure is printed and replaced by a RuntimeException that carries only a
            // message.
            e.printStackTrace();
            throw new RuntimeException("create Edge failed");
        }
    }

    /**
     * Writes at once: the cardinality comes from the graph's property key for this name, created
     * if it does not exist, and the time of the whole write is logged at info level.
     */
    @Override
    public <V> VertexProperty<V> property(String key, V value, Object... keyValues) {
        long start = System.currentTimeMillis();
        PropertyKey p = graph().getOrCreatePropertyKey(key);
        VertexProperty<V> property = property(p.cardinality().toCardinality(), key, value, keyValues);
        long end = System.currentTimeMillis();
        logger.info("GesVertex-property: start time:" + start + "; end time:" + end + "; Run Time:" + (end - start) + "(ms)");
        return property;
    }

    /**
     * Only buffers the value under the key's cardinality; nothing reaches the server until push.
     */
    @Override
    public <V> void addProperty(String key, V value) {
        PropertyKey p = graph().getOrCreatePropertyKey(key);
        addProperty(p.cardinality().toCardinality(), key, value);
    }

    /**
     * Drops every buffered value without sending it; the cache and the server are left untouched.
     */
    @Override
    public void reset() {
        this.cardinalityList.clear();
        this.keyList.clear();
        this.valueList.clear();
    }

    /**
     * Sends all buffered values in one add request. It first reads the label's property list and
     * registers each buffered key not in it, with its cardinality and a data type taken from the
     * buffered value's class. With empty buffers it still reads the label and posts an empty
     * property map.
     */
    @Override
    public void push() {

        if (this.isRemoved()) {
            throw elementAlreadyRemoved(Vertex.class, id());
        }

        Preconditions.checkArgument(keyList.size() == cardinalityList.size(),
                "keyList size not equal to cardinalityList size ");
        Preconditions.checkArgument(keyList.size() == valueList.size(),
                "keyList size not equal to valueList size ");
        List<String> appendKey = new ArrayList<>();
        List<String> appendCardinality = new ArrayList<>();
        List<String> appendDataType = new ArrayList<>();
        Set<String> existProperty = GesHelper.getLabel(this.graph(), this.label()).stream()
                .map(PropertyResponse::getName)
                .collect(Collectors.toSet());
        for (int i = 0; i < keyList.size(); i++) {
            if (!existProperty.contains(keyList.get(i))) {
                appendKey.add(keyList.get(i));
                appendCardinality.add(this.cardinalityList.get(i).toString());
                appendDataType.add(GesURI.type2String(this.valueList.get(i).getClass()));
            }
        }
        GesHelper.updateLabels(this.graph(), this.label(), appendKey, appendCardinality, appendDataType);
        Map<String, List<String>> properties = new HashMap<>();
        // Single cardinality sends one string per key, with Maps and Collections serialized as
        // JSON and double quotes turned into single quotes, so ["a","b"] becomes ['a','b']; list
        // and set cardinality send one string per element.
        for (int i = 0; i < keyList.size(); i++) {
            List<String> vList = new ArrayList<>();
            if (this.cardinalityList.get(i) == VertexProperty.Cardinality.single) {
                if ((valueList.get(i) instanceof Map) || (valueList.get(i) instanceof Collection)) {
                    vList.add(JSONArray.toJSONString(valueList.get(i)).replace("\"", "'"));
                } else {
                    vList.add(String.valueOf(valueList.get(i)));
                }
            } else {
                if (valueList.get(i) instanceof Collection) {
                    for (Object v : (Collection<?>) valueList.get(i)) {
                        vList.add(String.valueOf(v));
                    }
                } else {
                    vList.add(String.valueOf(valueList.get(i)));
                }
            }
            properties.put(keyList.get(i), vList);
            // String values of mixed-index keys also go to every mixed index, with '.' in the key
            // replaced by '-', so "addr.city" becomes "addr-city"; this runs before the vertex
            // request and is not undone if that request fails.
            if (graph().getMixPropertyKey().contains(keyList.get(i)) && (valueList.get(i) instanceof String)) {
                String newKey = keyList.get(i).replace(".", "-");
                this.updateEsData(newKey, valueList.get(i));
            }
        }
        String path = new StringBuilder().append(this.graph().getPrefixUrl()).append("/vertices").append("/")
                .append(String.valueOf(this.id())).append("/properties").append("/action?action_id=")
                .append("add").toString();
        UpdateVertexPropertyRequest vertexRequest = new UpdateVertexPropertyRequest();
        vertexRequest.setProperties(properties);
        try {
            HttpUtils.postHttp(this.graph(), path, vertexRequest.toString());
            // Buffers are cleared only after a successful post; on failure they are kept, so push
            // can be called again.
            this.propertiesCache.invalidateAll();
            this.cardinalityList.clear();
            this.keyList.clear();
            this.valueList.clear();
        } catch (ApiException e) {
            logger.error("received json can not transform to object");
            e.printStackTrace();
            throw new RuntimeException("received json can not transform to object");
        }
    }

    /**
     * A new key appends one entry to each list; a repeated key must repeat its first cardinality.
     * Single cardinality replaces the value, while list or set cardinality gathers values into an
     * ArrayList without removing duplicates: "a", then "b", then ["c","d"] gives
     * ["a","b","c","d"].
     */
    @Override
    public <V> void addProperty(VertexProperty.Cardinality cardinality, String key, V value) {
        ElementHelper.validateProperty(key, value);
        Preconditions.checkNotNull(cardinality, "cardinality can be null");
        int idx = this.keyList.indexOf(key);
        if (idx != -1) {
            Preconditions.checkArgument(cardinality == this.cardinalityList.get(idx),
                    "cardinality conflict with previous addProperty parameter");
            if (this.cardinalityList.get(idx) != VertexProperty.Cardinality.single) {
                if (this.valueList.get(idx) instanceof Collection) {
                    // merged into a copy, never into the caller's own collection
                    this.valueList.set(idx, new ArrayList<>((Collection<?>) this.valueList.get(idx)));
                    if (value instanceof Collection) {
                        ((Collection<Object>) this.valueList.get(idx)).addAll((Collection<?>) value);
                    } else {
                        ((Collection<Object>) this.valueList.get(idx)).add(value);
                    }
                } else {
                    // When the buffered value is a scalar and the new one a collection, the old
                    // value goes after the new elements: old "a" plus ["b","c"] gives
                    // ["b","c","a"].
                    if (value instanceof Collection) {
                        List<Object> list = new ArrayList<>((Collection<?>) value);
                        list.add(this.valueList.get(idx));
                        this.valueList.set(idx, list);
                    } else {
                        this.valueList.set(idx, new ArrayList<>(Arrays.asList(this.valueList.get(idx), value)));
                    }
                }
            } else {
                this.valueList.set(idx, value);
            }
        } else {
            this.cardinalityList.add(cardinality);
            this.keyList.add(key);
            this.valueList.add(value);
        }
    }


    /**
     * Writes one key immediately and returns a local property object with id 0 carrying the given
     * meta-properties. The label schema gets the key only if it is absent, with this call's
     * cardinality and the value's class as type; an existing key's schema is left as it is.
     */
    @Override
    public <V> VertexProperty<V> property(VertexProperty.Cardinality cardinality, String key, V value,
            Object... propertyKeyValues) {
        if (this.isRemoved()) {
            throw elementAlreadyRemoved(Vertex.class, id());
        }
        ElementHelper.legalPropertyKeyValueArray(propertyKeyValues);
        ElementHelper.validateProperty(key, value);
        Preconditions.checkNotNull(cardinality, "cardinality can be null");


        List<PropertyResponse> propertyResponseList = GesHelper.getLabel(this.graph(), this.label());
        boolean isExist = false;
        for (PropertyResponse p : propertyResponseList) {
            if (p.getName().equals(key)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            GesHelper.updateLabel(this.graph(), this.label(), key, cardinality.toString(),
                    GesURI.type2String(value.getClass()));
        }

        // Converted by the same rules as push, so a single-cardinality List is sent as one JSON
        // string and a list-cardinality List as one string per element.
        List<String> vList = new ArrayList<>();

        if (cardinality == VertexProperty.Cardinality.single) {
            if ((value instanceof Map) || (value instanceof Collection)) {
                vList.add(JSONArray.toJSONString(value).replace("\"", "'"));
            } else {
                vList.add(String.valueOf(value));
            }
        } else {
            if (value instanceof Collection) {
                for (Object v : (Collection<?>) value) {
                    vList.add(String.valueOf(v));
                }
            } else {
                vList.add(String.valueOf(value));
            }
        }
        GesGraphVertexProperty<V> vertexProperty = new GesGraphVertexProperty<>(0,this, key, value);
        ElementHelper.attachProperties(vertexProperty, propertyKeyValues);
        // As in push, the Elasticsearch copy is written before the vertex request.
        if (graph().getMixPropertyKey().contains(key) && (value instanceof String)) {
            String newKey = key.replace(".", "-");
            this.updateEsData(newKey, value);
        }
        UpdateVertexPropertyRequest vertexRequest = new UpdateVertexPropertyRequest();
        String path = new StringBuilder().append(this.graph().getPrefixUrl()).append("/vertices").append("/")
                .append(String.valueOf(this.id())).append("/properties").append("/action?action_id=")
                .append("add").toString();
        vertexRequest.setProperties(ImmutableMap.of(key, vList));
        try {
            HttpUtils.postHttp(this.graph(), path, vertexRequest.toString());
            // Only the cache is cleared; the returned object is not stored in it, so the next read
            // fetches from the server.
            this.propertiesCache.invalidateAll();
        } catch (ApiException e) {
            logger.error("received json can not transform to object");
            e.printStackTrace();
            throw new RuntimeException("received json can not transform to object");
        }
        return vertexProperty;
    }

    /**
     * Builds a query for this vertex alone, with the given edge labels and the direction converted
     * by GesURI; no request is made here, and the GesIterator is given the query, the edge query
     * type, the graph and the query path.
     */
    @Override
    public Iterator<Edge> edges(Direction direction, String... edgeLabels) {

        QueryAllRequest query = new QueryAllRequest();
        query.setVertices(ImmutableList.of(this.id().toString()));
        query.setLabels(ImmutableList.copyOf(edgeLabels));
        query.setOperator(GesURI.directionToString(direction));
        String path = new StringBuilder().append(this.graph().getPrefixUrl()).append("/edges").append("/action?action_id=")
                .append("query").toString();

        return new GesIterator<>(query, QueryType.edge, this.graph(), path);

    }

    /**
     * BOTH runs two edge queries, OUT edges mapped to their in-vertex followed by IN edges mapped
     * to their out-vertex; any other direction maps each edge to the vertex at the opposite end,
     * so OUT takes edge.vertices(IN).
     */
    @Override
    public Iterator<Vertex> vertices(Direction direction, String... edgeLabels) {
        return direction.equals(Direction.BOTH)
                ? IteratorUtils.concat(IteratorUtils.map(this.edges(Direction.OUT, edgeLabels), Edge::inVertex),
                IteratorUtils.map(this.edges(Direction.IN, edgeLabels), Edge::outVertex))
                : IteratorUtils.map(this.edges(direction, edgeLabels), edge -> edge.vertices(direction.opposite()).next());
    }

    /**
     * Removing twice only logs an error. The id is escaped for the URL here, and after the server
     * delete the graph is asked to remove the vertex from Elasticsearch as well.
     */
    @Override
    public void remove() {
        if (this.isRemoved()) {
            logger.error("this vertex is removed");
            return;
        }

        String path = new StringBuilder().append(this.graph().getPrefixUrl()).append("/vertices").append("/")
                .append(GesHelper.escapeString(String.valueOf(this.id())))
                .toString();
        try {
            // The vertex is marked removed only if the delete request succeeds; a failure is
            // printed and thrown, and the vertex stays usable.
            HttpUtils.deleteHttp(this.graph(), path);
            this.graph().deleteVertex2ES(String.valueOf(this.id()));
            this.setRemoved(true);
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("delete vertex failed");
        }
    }

    /**
     * Reads through getProperty, so a cache miss costs a request. One key is looked up directly
     * and gives an empty, single or copied iterator; zero or several keys go through
     * ElementHelper.keyExists, which keeps every key when none are given.
     */
    @Override
    public <V> Iterator<VertexProperty<V>> properties(String... propertyKeys) {
        Map<String, List<VertexProperty<?>>> properties = getProperty();

        if (propertyKeys.length == 1) {
            List<VertexProperty<?>> propertyList = properties.getOrDefault(propertyKeys[0], Collections.emptyList());
            if (propertyList.size() == 1) {
                return (Iterator<VertexProperty<V>>) (Iterator) IteratorUtils.of(propertyList.get(0));
            } else if (propertyList.isEmpty()) {
                return (Iterator<VertexProperty<V>>) (Iterator) Collections.emptyIterator();
            }
            return (Iterator<VertexProperty<V>>) (Iterator) new ArrayList<>(propertyList).iterator();
        } else {
            return (Iterator<VertexProperty<V>>) (Iterator) properties.entrySet().stream()
                    .filter(e -> ElementHelper.keyExists(e.getKey(), propertyKeys))
                    .flatMap(e -> e.getValue().stream())
                    .collect(Collectors.toList())
                    .iterator();
        }
    }

    @Override
    public GesVertexQuery<? extends GesVertexQuery<?>> query() {
        return new VertexCentricQuery(this, this.graph());
    }

    /**
     * vertexLabel, valueOrNull, isNew and isLoaded are not supported on this vertex type and throw
     * on every call.
     */
    @Override
    public VertexLabel vertexLabel() {
        throw GesSdkException.gesVertexSupported("vertexLabel");
    }

    @Override
    public <V> V valueOrNull(PropertyKey key) {
        throw GesSdkException.gesVertexSupported("valueOrNull");
    }

    @Override
    public boolean isNew() {
        throw GesSdkException.gesVertexSupported("isNew");
    }

    @Override
    public boolean isLoaded() {
        throw GesSdkException.gesVertexSupported("isLoaded");
    }


    /**
     * Returns an empty map for a removed vertex or a vertex with no properties. Fetched results
     * are not stored in the cache here, and a request failure is thrown.
     */
    public Map<String, List<VertexProperty<?>>> getProperty() {
        // vertex is removed
        if (this.isRemoved()) {
            return ImmutableMap.of();
        }

        // A cache hit returns the stored map instance itself, so repeated calls share one map.
        Map<String, List<VertexProperty<?>>> properties = propertiesCache.getIfPresent("p");

        if (null != properties) {
            return properties;
        }
        // request url
        String path = new StringBuilder().append(this.graph().getPrefixUrl()).append("/vertices").append("/detail?")
                .append("vertexIds=").append(GesHelper.escapeString(String.valueOf(this.id())))
                .toString();

        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(this.graph(), path);
            GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                    new TypeReference<GesResponse<QueryResponse>>() {
                    });

            // An empty map results when the response has no data, no vertices, or a first vertex
            // without properties; only the first vertex in the list is used.
            if (null == Optional.ofNullable(gesResponse.getData())
                    .map(QueryResponse::getVertices)
                    .filter(l -> l.size() > 0)
                    .map(l -> l.get(0))
                    .map(VertexResponse::getProperties)
                    .orElse(null)) {
                return ImmutableMap.of();
            }
            return getPropertiesFromVertex(gesResponse.getData().getVertices().get(0));
        } catch (ApiException e) {
            // A failed request is logged and falls through to the exception below, so the method
            // never returns null.
            logger.info("Received message can not analysis");
            e.printStackTrace();
        }
        throw new RuntimeException("get vertex properties failed");
    }

    /**
     * PUTs a one-field JSON object to this vertex's document in each mixed index; a failing index
     * is logged and skipped, and the loop goes on, so it neither stops the other indices nor the
     * vertex write.
     */
    private <V> void updateEsData(String key, V value) {
        Set<String> list = this.graph().getMixIndex();
        for (String index : list) {
            String path = new StringBuilder().append(this.graph().getPrefixUrl()).append("/indices").append("/es")
                    .append("/").append(index).append("/").append("vertex")
                    .append("/").append(String.valueOf(this.id())).toString();
            JSONObject update = new JSONObject();
            update.put(key, value);
            try {
                HttpUtils.putHttp(this.graph(), path, update.toString());
            } catch (ApiException e) {
                logger.info("update data to elasticsearch failed,add data to es firstly");
                e.printStackTrace();
            }
        }
    }

}
