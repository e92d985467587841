/*
 * Represents one edge of a remote graph, identified by its out vertex (source), in vertex (target)
 * and an index string, and reads and writes its properties through HTTP calls to the graph's edge
 * endpoints. Properties are held in a Guava cache under the single key "p", filled from the
 * response given to the first constructor, expiring one minute after being written and emptied
 * after each successful write. Writes either go straight out through property(key, value) or are
 * buffered by addProperty and sent together by push, while reset drops the buffer. Before a write,
 * any key the edge label does not yet define is added to the label with single cardinality.
 */
package com.huawei.graph.sdk.graphdb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableMap;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.RelationType;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.request.UpdateEdgePropertyRequest;
import com.huawei.graph.sdk.response.EdgeResponse;
import com.huawei.graph.sdk.response.GesResponse;
import com.huawei.graph.sdk.response.PropertyResponse;
import com.huawei.graph.sdk.response.QueryResponse;
import com.huawei.graph.sdk.utils.GesHelper;
import com.huawei.graph.sdk.utils.GesURI;
import com.huawei.graph.sdk.utils.HttpRestResponse;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.util.ArrayList;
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
import org.apache.tinkerpop.gremlin.structure.Property;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.apache.tinkerpop.gremlin.structure.util.ElementHelper;
import org.apache.tinkerpop.gremlin.util.iterator.EmptyIterator;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GesGraphEdge extends GesGraphElement implements GesEdge {

    private static final Logger logger = LoggerFactory.getLogger(GesGraphEdge.class);

    /**
     * The in vertex is sent as target and the out vertex as source in every request that addresses
     * this edge.
     */
    private GesVertex inVertex;

    private GesVertex outVertex;

    /**
     * 边的唯一标识符
     */
    private String index;

    /**
     * 所有新增属性的key值
     */
    private List<String> keyList = new ArrayList<>();

    /**
     * 所有新增属性的值
     */
    private List<Object> valueList = new ArrayList<>();

    /**
     * 属性缓存，写入一分钟后过期
     */
    private Cache<String, Map<String, Property<?>>> propertiesCache = CacheBuilder.newBuilder()
            .expireAfterWrite(1, TimeUnit.MINUTES).build();

    /**
     * 构造函数
     */
    public GesGraphEdge(final Object id, final GesGraph graph, final EdgeResponse edge,
            final GesVertex inVertex, final GesVertex outVertex) {
        // Both endpoints must be non-null; Preconditions throws NullPointerException otherwise,
        // before any field is set.
        super(id, edge.getLabel(), graph);
        Preconditions.checkNotNull(inVertex, "invertex can not be null");
        Preconditions.checkNotNull(outVertex, "outvertex can not be null");
        this.inVertex = inVertex;
        this.outVertex = outVertex;
        index = edge.getIndex();

        try {
            // Loads the response's properties into the cache so reads within the next minute need
            // no HTTP call.
            propertiesCache.get("p", () -> getPropertiesFromResponse(edge));
        } catch (ExecutionException e) {
            throw new RuntimeException("could not get EywaEdge with properties", e);
        }
    }

    /**
     * 构造函数
     */
    public GesGraphEdge(final Object id, final GesGraph graph, final String label, final String index,
            final GesVertex inVertex, final GesVertex outVertex) {
        // This constructor leaves the cache empty, so the first properties() call queries the
        // server.
        super(id, label, graph);
        Preconditions.checkNotNull(inVertex, "invertex can not be null");
        Preconditions.checkNotNull(outVertex, "outvertex can not be null");
        this.inVertex = inVertex;
        this.outVertex = outVertex;
        this.index = index;
    }

    private Map<String, Property<?>> getPropertiesFromResponse(EdgeResponse edge) {

        Map<String, Property<?>> properties = new HashMap<>();

        // 填充属性
        final Map<String, List<Object>> msgProperties = edge.getProperties();
        if (null == msgProperties) {
            return properties;
        }
        msgProperties.forEach((k, v) -> {
            // A single-valued list is unwrapped, so {age:[30]} becomes the value 30, while
            // {tags:[a,b]} keeps the whole list as the value.
            Property<?> property = new GesGraphProperty<>(this, k, v.size() == 1 ? v.get(0) : v);
            properties.put(k, property);
        });
        return properties;
    }

    public String getIndex() {
        return index;
    }

    /**
     * Endpoint ids are rendered with toString, which is the form put into request query strings.
     */
    @Override
    public String getInVertex() {
        return inVertex.id().toString();
    }

    @Override
    public String getOutVertex() {
        return outVertex.id().toString();
    }


    @Override
    public GesVertex vertex(final Direction dir) {
        // Only IN and OUT name a single endpoint; BOTH is rejected here.
        switch (dir) {
            case IN:
                return inVertex;
            case OUT:
                return outVertex;
            default:
                throw new IllegalArgumentException("Invalid dir: " + dir);
        }
    }

    @Override
    public GesVertex otherVertex(final Vertex vertex) {
        // The in vertex is tested first, so on a self-loop the out vertex, the same vertex, is
        // returned.
        if (inVertex.equals(vertex))
            return outVertex;
        if (outVertex.equals(vertex))
            return inVertex;
        throw new IllegalArgumentException("Edge is not incident on vertex");
    }

    @Override
    public Iterator<Vertex> vertices(final Direction direction) {
        // A removed edge yields no vertices rather than throwing.
        if (isRemoved()) {
            return Collections.emptyIterator();
        }

        switch (direction) {
            case IN:
                return IteratorUtils.of(inVertex);
            case OUT:
                return IteratorUtils.of(outVertex);
            default:
                // BOTH yields the out vertex first, then the in vertex.
                return IteratorUtils.of(outVertex, inVertex);
        }
    }

    @Override
    public <V> Property<V> property(final String key, final V value) {
        if (isRemoved()) {
            throw elementAlreadyRemoved(Edge.class, id());
        }

        // ElementHelper rejects a null value or an invalid key before any server call.
        ElementHelper.validateProperty(key, value);
        // Only single-cardinality keys may be set on an edge; another cardinality fails with
        // IllegalArgumentException.
        Preconditions.checkArgument(graph().getOrCreatePropertyKey(key).cardinality() == GesCardinality.single,
                "edge cardinality must be single");

        // Reads the label's property definitions so a key not yet on the label can be added before
        // the value is written.
        List<PropertyResponse> propertyResponseList = GesHelper.getLabel(graph(), label());
        boolean isExist = false;
        for (PropertyResponse p : propertyResponseList) {
            if (p.getName().equals(key)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            // The data type registered for a new key comes from the value's runtime class.
            GesHelper.updateLabel(graph(), label(), key, VertexProperty.Cardinality.single.toString(),
                    GesURI.type2String(value.getClass()));
        }

        // The returned property is built locally from the arguments, not read back from the
        // server.
        Property<V> newProperty = new GesGraphProperty<>(this, key, value);

        List<String> vList = new ArrayList<>();
        if ((value instanceof Map) || value instanceof Collection) {
            // Maps and collections are sent as JSON with every double quote turned into a single
            // quote, so a list of a and b goes out as ['a','b'].
            vList.add(JSONArray.toJSONString(value).replace("\"", "\'"));
        } else {
            vList.add(String.valueOf(value));
        }
        UpdateEdgePropertyRequest edgeRequest = new UpdateEdgePropertyRequest();
        edgeRequest.setProperties(ImmutableMap.of(key, vList));

        // The edge is addressed by source, target and index, each passed through
        // GesHelper.escapeString.
        String path = new StringBuilder().append(graph().getPrefixUrl()).append("/edges")
                .append("/properties")
                .append("/action?action_id=").append("update")
                .append("&").append("source=").append(GesHelper.escapeString(getOutVertex()))
                .append("&target=").append(GesHelper.escapeString(getInVertex()))
                .append("&index=").append(GesHelper.escapeString(index)).toString();
        try {
            HttpUtils.postHttp(graph(), path, edgeRequest.toString());
            // The cache is emptied only after a successful POST, so the next read fetches the
            // updated properties; on failure it is left as it was.
            this.propertiesCache.invalidateAll(); // 清除缓存
            return newProperty;
        } catch (ApiException e) {
            logger.error("received json can not transform to object");
            e.printStackTrace();
            throw new RuntimeException("received json can not transform to object");
        }

    }

    @Override
    public void remove() {
        // A second remove is logged and ignored instead of sending another delete.
        if (isRemoved()) {
            logger.error("this edge is removed");
            return;
        }
        String path = new StringBuilder().append(graph().getPrefixUrl()).append("/edges")
                .append("?source=").append(GesHelper.escapeString(String.valueOf(outVertex.id().toString())))
                .append("&target=").append(GesHelper.escapeString(String.valueOf(inVertex.id().toString())))
                .append("&index=").append(GesHelper.escapeString(String.valueOf(index))).toString();
        try {
            HttpUtils.deleteHttp(graph(), path);
            // The edge is marked removed only when the delete succeeds; a failure is logged,
            // thrown, and the edge stays live.
            setRemoved(true);
        } catch (ApiException e) {
            logger.info("remove failed");
            e.printStackTrace();
            throw new RuntimeException("remove edge failed");
        }

    }

    @Override
    public <V> Iterator<Property<V>> properties(final String... propertyKeys) {
        if (isRemoved()) {
            return Collections.emptyIterator();
        }
        // The cache may be empty because it expired, was cleared by a write, or was never filled
        // by the second constructor.
        Map<String, Property<?>> properties = propertiesCache.getIfPresent("p");
        if (null == properties) {
            String path = new StringBuilder().append(graph().getPrefixUrl()).append("/edges")
                    .append("/detail?")
                    .append("source=").append(GesHelper.escapeString(getOutVertex()))
                    .append("&target=").append(GesHelper.escapeString(getInVertex()))
                    .append("&index=").append(GesHelper.escapeString(index)).toString();
            try {
                HttpRestResponse restResponse = HttpUtils.getHttp(graph(), path);
                GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                        new TypeReference<GesResponse<QueryResponse>>() {
                        });

                // Takes the first edge of the response data; missing data or an empty edge list
                // leads to an empty result.
                EdgeResponse edge =
                        Optional.ofNullable(gesResponse.getData())
                                .map(QueryResponse::getEdges)
                                .filter(l -> l.size() > 0)
                                .map(l -> l.get(0))
                                .orElse(null);
                if (null == edge) {
                    return (Iterator<Property<V>>) (Iterator) EmptyIterator.instance();
                } else {
                    // The fetched properties serve this call only and are not stored in the cache,
                    // so later reads query again until the cache is filled elsewhere.
                    properties = getPropertiesFromResponse(edge);
                }
            } catch (ApiException e) {
                logger.info("query failed");
                throw new RuntimeException("query edge properties failed");
            }
        }
        if (null == properties) {
            return Collections.emptyIterator();
        }
        // A single key is looked up directly; an unknown key gives an empty iterator.
        if (propertyKeys.length == 1) {
            Property<V> property = (Property<V>) properties.get(propertyKeys[0]);
            return (null == property) ? Collections.emptyIterator() : IteratorUtils.of(property);
        }

        // With no keys given, ElementHelper.keyExists matches every entry, so all properties are
        // returned.
        return properties.entrySet().stream()
                .filter(entry -> ElementHelper.keyExists(entry.getKey(), propertyKeys))
                .map(entry -> (Property<V>) entry.getValue()).collect(Collectors.toList()).iterator();

    }

    @Override
    public Direction direction(final Vertex vertex) {
        // The out vertex is tested first, so a self-loop reports OUT.
        if (outVertex.equals(vertex))
            return Direction.OUT;
        if (inVertex.equals(vertex))
            return Direction.IN;
        else
            throw new IllegalArgumentException("Relation is not incident on vertex");
    }

    @Override
    public boolean isProperty() {
        return false;
    }

    @Override
    public boolean isEdge() {
        return true;
    }

    @Override
    public RelationType getType() {
        // Relation-type and state queries are not supported for edges and throw
        // UnsupportedOperationException.
        throw GesSdkException.gesEdgeLabelSupported("getType");
    }

    @Override
    public boolean isIncidentOn(Vertex vertex) {
        throw GesSdkException.gesEdgeLabelSupported("isIncidentOn");
    }

    @Override
    public boolean isLoop() {
        throw GesSdkException.gesEdgeLabelSupported("isLoop");
    }

    @Override
    public int getArity() {
        // An edge always relates two vertices, its in and out endpoints.
        return 2;
    }

    @Override
    public String name() {
        return this.toString();
    }

    @Override
    public <V> V valueOrNull(PropertyKey key) {
        throw GesSdkException.gesEdgeLabelSupported("valueOrNull");
    }


    @Override
    public boolean isNew() {
        throw GesSdkException.gesEdgeLabelSupported("isNew");
    }

    @Override
    public boolean isLoaded() {
        throw GesSdkException.gesEdgeLabelSupported("isLoaded");
    }


    @Override
    public <V> void addProperty(final String key, final V value) {
        // Buffers the pair without any HTTP call; keyList and valueList stay parallel, position i
        // of one matching position i of the other.
        Preconditions.checkArgument(graph().getOrCreatePropertyKey(key).cardinality() == GesCardinality.single,
                "edge cardinality must be single");
        ElementHelper.validateProperty(key, value);
        // Adding a key that is already buffered replaces its value in place, so the key is sent
        // once with the latest value.
        int idx = keyList.indexOf(key);
        if (idx != -1) {
            valueList.set(idx, value);
        } else {
            keyList.add(key);
            valueList.add(value);
        }

    }

    @Override
    public void push() {
        if (isRemoved()) {
            throw elementAlreadyRemoved(Edge.class, id());
        }

        // Guards the parallel-list rule that the loops below rely on.
        Preconditions.checkArgument(keyList.size() == valueList.size(), "keyList size not equal to valueList size ");
        List<String> appendKey = new ArrayList<>();
        List<String> appendCardinality = new ArrayList<>();
        List<String> appendDataType = new ArrayList<>();
        // Names of properties already defined on the label, used to pick which buffered keys must
        // be added first.
        Set<String> existProperty =
                GesHelper.getLabel(graph(), label()).stream().map(PropertyResponse::getName).collect(Collectors.toSet());
        for (int i = 0; i < keyList.size(); i++) {
            if (!existProperty.contains(keyList.get(i))) {
                appendKey.add(keyList.get(i));
                appendCardinality.add(VertexProperty.Cardinality.single.toString());
                appendDataType.add(GesURI.type2String(valueList.get(i).getClass()));
            }
        }

        // Registers all missing keys in one call, each with single cardinality and a type taken
        // from its value's class.
        GesHelper.updateLabels(graph(), label(), appendKey, appendCardinality, appendDataType);

        Map<String, List<String>> properties = new HashMap<>();
        for (int i = 0; i < keyList.size(); i++) {
            List<String> vList = new ArrayList<>();
            // Values are serialized as in property(key, value): collections and maps as
            // single-quoted JSON, anything else with String.valueOf.
            if ((valueList.get(i) instanceof Map) || valueList.get(i) instanceof Collection) {
                vList.add(JSONArray.toJSONString(this.valueList.get(i)).replace("\"", "\'"));
            } else {
                vList.add(String.valueOf(this.valueList.get(i)));
            }
            properties.put(this.keyList.get(i), vList);
        }
        UpdateEdgePropertyRequest edgeRequest = new UpdateEdgePropertyRequest();
        edgeRequest.setProperties(properties);

        String path = new StringBuilder().append(graph().getPrefixUrl()).append("/edges")
                .append("/properties")
                .append("/action?action_id=").append("update")
                .append("&").append("source=").append(GesHelper.escapeString(getOutVertex()))
                .append("&target=").append(GesHelper.escapeString(getInVertex()))
                .append("&index=").append(GesHelper.escapeString(index)).toString();
        try {
            // Every buffered property is sent in one update request to the same endpoint that
            // property(key, value) uses.
            HttpUtils.postHttp(graph(), path, edgeRequest.toString());
            propertiesCache.invalidateAll(); // 清除缓存
            // The buffer is cleared only after success, so a failed push keeps the pending values
            // for another try or for reset.
            this.keyList.clear();
            this.valueList.clear();
        } catch (ApiException e) {
            logger.error("received json can not transform to object");
            e.printStackTrace();
            throw new RuntimeException("received json can not transform to object");
        }

    }


    @Override
    public void reset() {
        // Drops buffered values without contacting the server; properties already pushed are
        // unaffected.
        this.keyList.clear();
        this.valueList.clear();
    }
}
