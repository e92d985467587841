/*
 * Adapts a remote graph service, reached over HTTP/REST, to the TinkerPop Graph API and keeps a
 * local cache of schema and mixed-index metadata. The constructor checks the connection settings,
 * builds the REST and Gremlin URL prefixes, and then loads the property-key schema and the
 * MixElasticIndex list from the server. Vertex, edge and neighbour reads become query requests
 * wrapped in lazy GesIterator instances, split into fixed-size batches when the input list is
 * large. Writes go to the REST endpoints, and each new vertex is also posted to every known mixed
 * index. Edge ids are formatted "source-target-index", which is why vertex ids may not contain a
 * hyphen.
 */
package com.huawei.graph.sdk.graphdb;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.AuthenticationMode;
import com.huawei.graph.sdk.GraphInfo;
import com.huawei.graph.sdk.core.EdgeLabel;
import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesGraphQuery;
import com.huawei.graph.sdk.core.GesIndexQuery;
import com.huawei.graph.sdk.core.GesSchemaElement;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.core.PropertyKey;
import com.huawei.graph.sdk.core.RelationType;
import com.huawei.graph.sdk.core.VertexLabel;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.graphdb.query.GraphCentricQuery;
import com.huawei.graph.sdk.graphdb.query.IndexQuery;
import com.huawei.graph.sdk.graphdb.schema.GesAtlasGraphDefaultSchemaMaker;
import com.huawei.graph.sdk.graphdb.schema.PropertyKeyMaker;
import com.huawei.graph.sdk.graphdb.schema.StandardPropertyKeyMaker;
import com.huawei.graph.sdk.gremlin.GremlinClientUtil;
import com.huawei.graph.sdk.gremlin.GremlinServiceException;
import com.huawei.graph.sdk.gremlin.ServiceFactory;
import com.huawei.graph.sdk.model.request.GraphSdkErrCode;
import com.huawei.graph.sdk.request.CreateIndexRequest;
import com.huawei.graph.sdk.request.CreateVertexRequest;
import com.huawei.graph.sdk.request.GremlinRequest;
import com.huawei.graph.sdk.request.QueryAllRequest;
import com.huawei.graph.sdk.request.QueryType;
import com.huawei.graph.sdk.response.EdgeResponse;
import com.huawei.graph.sdk.response.GesResponse;
import com.huawei.graph.sdk.response.IndexProperty;
import com.huawei.graph.sdk.response.IndexResponse;
import com.huawei.graph.sdk.response.PropertyResponse;
import com.huawei.graph.sdk.response.QueryResponse;
import com.huawei.graph.sdk.response.SchemaProperty;
import com.huawei.graph.sdk.response.SchemaResponse;
import com.huawei.graph.sdk.response.VertexResponse;
import com.huawei.graph.sdk.utils.GesHelper;
import com.huawei.graph.sdk.utils.GesURI;
import com.huawei.graph.sdk.utils.HttpRestResponse;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.tinkerpop.gremlin.driver.Result;
import org.apache.tinkerpop.gremlin.process.computer.GraphComputer;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Graph;
import org.apache.tinkerpop.gremlin.structure.Property;
import org.apache.tinkerpop.gremlin.structure.Transaction;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.apache.tinkerpop.gremlin.structure.util.ElementHelper;
import org.apache.tinkerpop.gremlin.structure.util.StringFactory;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;
import org.janusgraph.graphdb.database.serialize.AttributeHandler;
import org.janusgraph.graphdb.database.serialize.StandardSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandardGesGraph implements GesGraph {
    private static final Logger logger = LoggerFactory.getLogger(StandardGesGraph.class);
    /**
     * Shared configuration whose only entry maps Graph.GRAPH to this class name, so
     * configuration() tells TinkerPop which Graph implementation to open; the double-brace
     * initializer makes an anonymous BaseConfiguration subclass.
     */
    private static final Configuration EMPTY_CONFIGURATION = new BaseConfiguration() {{
        setProperty(Graph.GRAPH, StandardGesGraph.class.getName());
    }};
    /**
     * No characters are listed, so checkName applies only its blank-name test.
     */
    private static final char[] RESERVED_CHARS = {};
    /**
     * HTTP header name for token authentication, exposed through the static getxAuthToken().
     */
    private static final String X_AUTH_TOKEN = "X-Auth-Token";
    /**
     * Label that addVertex uses when the caller's key/value array holds no T.label entry.
     */
    private final String defaultLabel = "__DEFAULT__";
    private final String prefixUrl;
    private final String prefixGremlin;
    /**
     * Only open() and close() toggle this flag, and the constructor sets it; no method here reads
     * it before sending a request.
     */
    private boolean isOpen = false;
    private GraphInfo graphInfo;
    private AuthenticationMode mode;
    /**
     * Local schema caches keyed by name. propertyMap is seeded from the server schema in the
     * constructor, while the two label maps start empty and are filled only by makeEdgeLabel and
     * makeVertexLabel.
     */
    private Map<String, PropertyKey> propertyMap = new HashMap<>();
    private Map<String, EdgeLabel> edgelabelMap = new HashMap<>();
    private Map<String, VertexLabel> vertexlabelMap = new HashMap<>();
    /**
     * Maps each MixElasticIndex name to its indexed property names. It is set once by
     * initMixIndexMap and then kept current by createEsIndex and addIndexKey.
     */
    private Map<String, List<String>> mixIndexMap;
    /**
     * Union of every property name across all mixed indices, built from mixIndexMap at load time
     * and extended by addIndexKey.
     */
    private Set<String> mixPropertyKey;
    /**
     * Serializer used by validDataType and verifyAttribute to check and convert property values.
     */
    private final AttributeHandler attributeHandler;

    /**
     * Fails fast through Guava Preconditions when a required GraphInfo field is null or empty,
     * then performs two blocking GET requests (schema and indices). A constructor call therefore
     * needs the server to be reachable, and any ApiException surfaces as a RuntimeException.
     */
    public StandardGesGraph(AuthenticationMode mode, GraphInfo graphInfo) {
        Preconditions.checkNotNull(graphInfo, "Graph object is null");
        Preconditions.checkNotNull(mode, "authorization mode is null or empty", GraphSdkErrCode.INPUT_ERROR.toInt());
        Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getProjectId()), "graph projectID :%s,is null or empty ",
                graphInfo.getProjectId(), GraphSdkErrCode.INPUT_ERROR.toInt());
        Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getGraphName()), "graph name is null or empty",
                GraphSdkErrCode.INPUT_ERROR.toInt());
        Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getUserId()), "graph UserID is null or empty",
                GraphSdkErrCode.INPUT_ERROR.toInt());
        Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getVersion()), "graph sdk version is null or empty",
                GraphSdkErrCode.INPUT_ERROR.toInt());
        Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getEndPoint()), "endpoint is null or empty",
                GraphSdkErrCode.INPUT_ERROR.toInt());
        // TOKEN mode additionally needs credentials and a domain; the other modes skip these three
        // checks.
        if (mode.equals(AuthenticationMode.TOKEN)) {
            Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getUserName()),
                    "In token authorization mode userName can not be null or empty",
                    GraphSdkErrCode.INPUT_ERROR.toInt());
            Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getPassword()),
                    "In token authorization mode password can not be null or empty",
                    GraphSdkErrCode.INPUT_ERROR.toInt());
            Preconditions.checkArgument(!StringUtils.isEmpty(graphInfo.getDomainName()),
                    "In token authorization mode domainName can not be null or empty",
                    GraphSdkErrCode.INPUT_ERROR.toInt());
        }
        this.graphInfo = graphInfo;
        if (!graphInfo.getEndPoint().startsWith("http")) {
            this.graphInfo.setEndPoint(String.format("http://%s", graphInfo.getEndPoint()));
        }
        this.mode = mode;
        // replaceAll binds to the string literal only, so just the template is filled with escaped
        // ids. The endpoint and version are concatenated in front with no separator added, so any
        // needed slash must already be part of the version string.
        this.prefixUrl = this.graphInfo.getEndPoint() + this.graphInfo.getVersion() + "/{projectId}/graphs/{graphName}"
                .replaceAll("\\{projectId}", GesHelper.escapeString(this.graphInfo.getProjectId()))
                .replaceAll("\\{graphName}", GesHelper.escapeString(this.graphInfo.getGraphName()));
        // The Gremlin prefix uses the user id instead of the graph name and ends at "/graphs".
        this.prefixGremlin = this.graphInfo.getEndPoint() + this.graphInfo.getVersion() + "/{projectId}/{userId}/graphs"
                .replaceAll("\\{projectId}", GesHelper.escapeString(this.graphInfo.getProjectId()))
                .replaceAll("\\{userId}", GesHelper.escapeString(this.graphInfo.getUserId()));
        this.isOpen = true;
        this.attributeHandler = new StandardSerializer();
        // Both loaders pass this to HttpUtils, so they run only after graphInfo, mode, the URL
        // prefixes and the serializer are assigned.
        this.initPropertyMap();
        this.initMixIndexMap();
    }

    /**
     * Fetches GET {prefixUrl}/schema and registers one GesPropertyKey per property, converting the
     * server's cardinality and type strings through GesURI. A later property with the same name
     * overwrites an earlier one.
     */
    private void initPropertyMap() {
        String path = this.getPrefixUrl() + "/schema";
        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(this, path);
            GesResponse<SchemaResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                    new TypeReference<GesResponse<SchemaResponse>>() {
                    });
            // A response with no data or no schema list is a hard failure, unlike a schema entry
            // that lacks properties, which is handled next.
            List<SchemaProperty> schemaProperties = Optional.ofNullable(gesResponse.getData())
                    .map(SchemaResponse::getSchema).orElseThrow(() -> new RuntimeException("get schema failed: schema is null"));
            schemaProperties.forEach(sp -> {
                // A schema entry whose properties list is null is treated as empty rather than
                // failing.
                List<PropertyResponse> properties = Optional.of(sp).map(SchemaProperty::getProperties)
                        .orElse(ImmutableList.of());
                properties.forEach(p -> {
                    GesHelper.preconditionsPropertyResponse(p);
                    GesPropertyKey propertyKey = new GesPropertyKey(p.getName(),
                            GesURI.string2GesCardinality(p.getCardinality()), GesURI.string2Type(p.getType()));
                    propertyMap.put(p.getName(), propertyKey);
                });
            });
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("get schema failed");
        }
    }

    /**
     * Returns the names of the MixElasticIndex indices found on the server without touching
     * mixIndexMap. Every call issues a fresh GET request.
     */
    public List<String> initMixIndex() {
        String path = this.getPrefixUrl() + "/indices";
        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(this, path);
            GesResponse<IndexResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                    new TypeReference<GesResponse<IndexResponse>>() {
                    });
            List<IndexProperty> indices = Optional.ofNullable(gesResponse.getData())
                    .map(IndexResponse::getIndices).orElseThrow(() -> new RuntimeException("get index failed: [index] is null"));
            // Indices of any other type are dropped, and the server's order is kept.
            return indices.stream().filter(i -> i.getIndexType().equals("MixElasticIndex"))
                    .map(IndexProperty::getIndexName).collect(Collectors.toList());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("get index failed");
        }
    }

    /**
     * Loads the server's indices, keeps only the MixElasticIndex ones, and fills mixIndexMap and
     * mixPropertyKey from them. Both fields stay null if this method has not run.
     */
    private void initMixIndexMap() {
        String path = this.getPrefixUrl() + "/indices";
        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(this, path);
            GesResponse<IndexResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                    new TypeReference<GesResponse<IndexResponse>>() {
                    });
            List<IndexProperty> indices = Optional.ofNullable(gesResponse.getData())
                    .map(IndexResponse::getIndices).orElseThrow(() -> new RuntimeException("get index failed: [index] is null"));
            // Collectors.toMap throws IllegalStateException if two mixed indices share a name.
            this.mixIndexMap = indices.stream().filter(i -> i.getIndexType().equals("MixElasticIndex"))
                    .collect(Collectors.toMap(IndexProperty::getIndexName, IndexProperty::getIndexProperty));
            // Flattens every index's property list into one set, so a property indexed by several
            // indices appears once.
            this.mixPropertyKey = this.mixIndexMap.values().stream().flatMap(Collection::stream).collect(Collectors.toSet());
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("get index failed");
        }
    }

    public GesGraphManagement openManagement() {
        return new GesGraphManagement(this);
    }

    public String getGraphName() {
        return graphInfo.getGraphName();
    }

    /**
     * Posts the vertex's property JSON to {prefixUrl}/indices/{index}/vertex/{id} for every mixed
     * index name in mixIndexMap. With no mixed indices, no request is sent. The first failed POST
     * throws and the remaining indices are not reached.
     */
    public void addVertex2ES(Object id, JSONObject properties) {
        Set<String> list = this.getMixIndex();
        for (String index : list) {
            String path = new StringBuilder().append(this.getPrefixUrl()).append("/indices")
                    .append("/").append(index).append("/")
                    .append("vertex").append("/").append(String.valueOf(id)).toString();
            System.out.println(path);
            System.out.println(properties.toString());
            try {
                HttpUtils.postHttp(this, path, properties.toString());
            } catch (ApiException e) {
                e.printStackTrace();
                throw new RuntimeException("get schema failed");
            }
        }
    }

    /**
     * Issues DELETE {prefixUrl}/indices/{index}/vertex/{id} for each mixed index in turn, and
     * stops with a RuntimeException at the first failure.
     */
    public void deleteVertex2ES(Object id) {
        Set<String> list = this.getMixIndex();
        for (String index : list) {
            String path = new StringBuilder().append(this.getPrefixUrl()).append("/indices")
                    .append("/").append(index).append("/")
                    .append("vertex").append("/").append(id).toString();
            System.out.println(path);
            try {
                HttpUtils.deleteHttp(this, path);
            } catch (ApiException e) {
                e.printStackTrace();
                throw new RuntimeException("delete vertex in elasticsearch failed");
            }
        }
    }

    /**
     * Asks the server on every call and compares names across all index types, not only mixed
     * ones, so the answer can differ from a mixIndexMap lookup.
     */
    public boolean isExistIndex(String indexName) {
        String path = this.getPrefixUrl() + "/indices";
        try {
            HttpRestResponse restResponse = HttpUtils.getHttp(this, path);
            GesResponse<IndexResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                    new TypeReference<GesResponse<IndexResponse>>() {
                    });
            List<IndexProperty> indices = Optional.ofNullable(gesResponse.getData())
                    .map(IndexResponse::getIndices)
                    .orElseThrow(() -> new RuntimeException("find index failed: [index] is null"));
            return indices.stream().anyMatch(i -> i.getIndexName().equals(indexName));
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("index does not exist");
        }
    }

    /**
     * Creates a MixElasticIndex only when the name is absent from the local map. It returns true
     * after a successful POST and false without any request when the name is already cached.
     */
    public boolean createEsIndex(String indexName) {
        if (!this.mixIndexMap.containsKey(indexName)) {
            String path = this.getPrefixUrl() + "/indices";
            CreateIndexRequest request = new CreateIndexRequest();
            request.setIndexName(indexName);
            // New indices start with no label and an empty property list; properties are attached
            // later through addIndexKey.
            request.setHasLabel(false);
            request.setIndexType("MixElasticIndex");
            request.setIndexProperty(ImmutableList.of());
            try {
                HttpUtils.postHttp(this, path, request.toString());
                // Registers an empty list so that a later addIndexKey on this index can append to
                // it.
                this.mixIndexMap.put(indexName, new ArrayList<>());
                return true;
            } catch (ApiException e) {
                e.printStackTrace();
                throw new RuntimeException("create index to es failed");
            }
        }
        return false;
    }

    /**
     * Adds one property to an existing mixed index through PUT {prefixUrl}/indices/{indexName}.
     * Unknown index names return false without a request. The local caches are updated only after
     * the PUT succeeds.
     */
    public boolean addIndexKey(String indexName, String propertyName) {
        if (this.mixIndexMap.containsKey(indexName)) {
            String path = new StringBuilder().append(this.getPrefixUrl()).append("/indices")
                    .append("/").append(indexName).toString();
            CreateIndexRequest request = new CreateIndexRequest();
            request.setIndexType("MixElasticIndex");
            request.setIndexProperty(ImmutableList.of(propertyName));
            try {
                HttpUtils.putHttp(this, path, request.toString());
                // Mirrors the server change into both caches, so getMixMap and getMixPropertyKey
                // reflect the new key without a reload.
                this.mixIndexMap.get(indexName).add(propertyName);
                this.mixPropertyKey.add(propertyName);
                return true;
            } catch (ApiException e) {
                e.printStackTrace();
                throw new RuntimeException("update index failed");
            }
        }
        return false;
    }

    /**
     * Sends the query to a Gremlin server through ServiceFactory, keyed by host name, and converts
     * the driver Results with GremlinClientUtil. Failures are logged and rethrown as
     * RuntimeException.
     */
    public Object executeGremlinWithServer(String gremlinQuery, Map<String, Object> userBindings) {
        try {
            String endpoint = graphInfo.getEndPoint().split(":")[1].substring(2);
            System.out.println(endpoint);
            logger.debug(endpoint);
            List<Result> results = ServiceFactory.get(endpoint).submit(gremlinQuery, userBindings);
            return GremlinClientUtil.convert2Object(results, this);
        } catch (GremlinServiceException e) {
            e.printStackTrace();
            logger.error("execute Gremlin fail");
            throw new RuntimeException("execute Gremlin fail");
        }
    }

    /**
     * Runs the Gremlin text through the REST action execute-gremlin-query and shapes the reply by
     * its content: a vertex list becomes GesGraphVertex objects, an edge list becomes GesGraphEdge
     * objects with their endpoints loaded, and otherwise the raw results are returned. When the
     * reply has none of these, the result is an empty list.
     */
    public Object executeGremlin(String gremlinQuery) {
        String path = new StringBuilder().append(this.getPrefixUrl()).append("/action?action_id=").append("execute-gremlin-query").toString();
        GremlinRequest request = new GremlinRequest();
        request.setCommand(gremlinQuery);
        List<Object> ret = new ArrayList<>();
        System.out.println(path);
        System.out.println(request.toString());
        try {
            HttpRestResponse restResponse = HttpUtils.postHttp(this, path, request.toString());
            GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>() {
            });
            // Vertices take priority: if the reply carries both vertices and edges, only the
            // vertices are returned. Entries that fail GesHelper.checkVertexResponse are logged
            // and skipped.
            if (null != Optional.ofNullable(gesResponse.getData()).map(QueryResponse::getVertices).orElse(null)) {
                for (VertexResponse vertex : gesResponse.getData().getVertices()) {
                    if (!GesHelper.checkVertexResponse(vertex)) {
                        logger.error("check vertex failed");
                        continue;
                    }
                    GesVertex gesVertex = new GesGraphVertex(vertex, this);
                    ret.add(gesVertex);
                }
                return ret;
            } else if (null != Optional.ofNullable(gesResponse.getData()).map(QueryResponse::getEdges).orElse(null)) {
                Set<String> vertexSet = new HashSet<>();
                for (EdgeResponse edge : gesResponse.getData().getEdges()) {
                    if (!GesHelper.checkEdgeResponse(edge)) {
                        logger.error("check edge failed");
                        continue;
                    }
                    Optional.ofNullable(edge.getSource()).ifPresent(vertexSet::add);
                    Optional.ofNullable(edge.getTarget()).ifPresent(vertexSet::add);
                }
                Map<String, GesGraphVertex> vertexMap = new LinkedHashMap<>();
                // Fills vertexMap with id-to-vertex entries for the collected ids, ready for the
                // edge constructors below.
                GesHelper.getIterativeVertex(new ArrayList<>(vertexSet), vertexMap, this);
                for (EdgeResponse edge : gesResponse.getData().getEdges()) {
                    if (!GesHelper.checkEdgeResponse(edge)) {
                        continue;
                    }
                    // Edge ids are built as source-target-index, for example "a-b-0";
                    // edges(Object...) later splits this id on '-' to query an edge by id.
                    String eId = edge.getSource() + "-" + edge.getTarget() + "-" + edge.getIndex();
                    // GesGraphEdge receives the target vertex before the source vertex, matching
                    // its constructor's parameter order. Invalid edges were skipped silently here,
                    // having been logged in the first pass.
                    GesEdge newEdge = new GesGraphEdge(eId, this, edge, vertexMap.get(edge.getTarget()), vertexMap.get(edge.getSource()));
                    ret.add(newEdge);
                }
                return ret;
            } else if (null == Optional.ofNullable(gesResponse.getResults()).orElse(null)) {
                return ret;
            } else {
                return gesResponse.getResults();
            }
        } catch (ApiException e) {
            e.printStackTrace();
            throw new RuntimeException("get gremlin data failed");
        }
    }

    /**
     * Returns the key-set view of mixIndexMap, so later createEsIndex calls show up in it.
     * addVertex2ES and deleteVertex2ES loop over this view.
     */
    public Set<String> getMixIndex() {
        return this.mixIndexMap.keySet();
    }

    public Map<String, List<String>> getMixMap() {
        return this.mixIndexMap;
    }

    public Set<String> getMixPropertyKey() {
        return this.mixPropertyKey;
    }

    /**
     * GraphComputer (OLAP) is not supported; both compute overloads always throw.
     */
    public <C extends GraphComputer> C compute(final Class<C> graphComputerClass) throws IllegalArgumentException {
        throw Graph.Exceptions.graphComputerNotSupported();
    }

    public GraphComputer compute() throws IllegalArgumentException {
        throw Graph.Exceptions.graphComputerNotSupported();
    }

    /**
     * Builds one neighbour query over the given vertex ids with no label filter. The returned
     * GesIterator performs the edge2vertex query lazily against
     * {prefixUrl}/edges/action?action_id=query.
     */
    public Iterator<Vertex> getNeighborRange(Direction direction, List<Vertex> vertices) {
        QueryAllRequest query = new QueryAllRequest();
        query.setVertices(vertices.stream().map(v -> v.id().toString()).collect(Collectors.toList()));
        query.setLabels(ImmutableList.of());
        // GesURI turns the direction into the operator string the server expects; BOTH is split up
        // earlier by neighbors().
        query.setOperator(GesURI.directionToString(direction));
        String path = new StringBuilder().append(this.getPrefixUrl()).append("/edges")
                .append("/action?action_id=").append("query").toString();
        return new GesIterator<>(query, QueryType.edge2vertex, this, path);
    }

    /**
     * Splits the vertex list into batches of at most 4000 ids and concatenates the lazy iterators.
     * With 9500 vertices, the batches are 0–4000, then 4000–8000 (the loop runs for j=1 only,
     * since 9500/4000=2), and then the remainder 8000–9500. Exactly 4000 vertices take the
     * single-query branch.
     */
    public Iterator<Vertex> getNeighbors(Direction direction, List<Vertex> vertices) {
        int queryLimit = 4000;
        Iterator<Vertex> ret;
        if (vertices.size() > queryLimit) {
            ret = getNeighborRange(direction, vertices.subList(0, queryLimit));
            // Covers every full batch after the first; the loop condition keeps the remainder out
            // of these batches.
            for (int j = 1; j < vertices.size() / queryLimit; j++) {
                ret = IteratorUtils.concat(ret, getNeighborRange(direction, vertices.subList(j * queryLimit, (j + 1) * queryLimit)));
            }
            // A leftover partial batch starts at the last multiple of the limit. With 8000
            // vertices there is no remainder, so no extra query is added.
            if (vertices.size() % queryLimit != 0) {
                ret = IteratorUtils.concat(ret, getNeighborRange(direction, vertices.subList(vertices.size() / queryLimit * queryLimit, vertices.size())));
            }
        } else {
            ret = getNeighborRange(direction, vertices);
        }
        return ret;
    }

    /**
     * BOTH is answered as the OUT neighbours followed by the IN neighbours, so a vertex linked
     * both ways appears twice.
     */
    public Iterator<Vertex> neighbors(Direction direction, List<Vertex> vertices) {
        return direction.equals(Direction.BOTH) ? IteratorUtils.concat(getNeighbors(Direction.OUT, vertices), getNeighbors(Direction.IN, vertices)) : getNeighbors(direction, vertices);
    }

    /**
     * Validates the key/value array, builds the local GesGraphVertex, posts its properties to
     * every mixed index, and then creates the vertex through POST {prefixUrl}/vertices. The
     * returned vertex is the locally built object, not one read back from the server.
     */
    public GesVertex addVertex(final Object... keyValues) {
        ElementHelper.legalPropertyKeyValueArray(keyValues);
        // A missing T.id falls back to the current epoch milliseconds, so two ID-less vertices
        // added in the same millisecond get the same id.
        Object idValue = ElementHelper.getIdValue(keyValues).orElse(System.currentTimeMillis());
        String label = ElementHelper.getLabelValue(keyValues).orElse(defaultLabel);
        GesGraphVertex vertex = new GesGraphVertex(idValue, label, this);
        String path = prefixUrl + "/vertices";
        // The same key/values are converted twice: into a multi-valued map for the REST request
        // and into a JSON object for the mixed indices.
        Map<String, List<Object>> msgProperties = GesHelper.attachPropertiesObject(keyValues);
        JSONObject jsonObject = GesHelper.attachProperties2Json(keyValues);
        // Index documents are posted before the vertex request is sent.
        addVertex2ES(idValue, jsonObject);
        CreateVertexRequest req = new CreateVertexRequest();
        req.setId(idValue.toString());
        req.setLabel(label);
        req.setProperties(msgProperties);
        try {
            HttpUtils.postHttp(this, path, req.toString());
            return vertex;
        } catch (ApiException e) {
            e.printStackTrace();
            logger.info("Received json can not transform to object");
            throw new RuntimeException("add vertex failed");
        }
    }

    /**
     * Only clears the flag; no requests are blocked afterwards.
     */
    public void close() {
        isOpen = false;
    }

    /**
     * Transaction callbacks are not supported: both hooks return null and the listener methods
     * below do nothing.
     */
    public Transaction onReadWrite(Consumer<Transaction> consumer) {
        return null;
    }

    public Transaction onClose(Consumer<Transaction> consumer) {
        return null;
    }

    public void addTransactionListener(Consumer<Transaction.Status> listener) {

    }

    public void removeTransactionListener(Consumer<Transaction.Status> listener) {

    }

    public void clearTransactionListeners() {

    }

    public GraphInfo getGraphInfo() {
        return graphInfo;
    }

    public AuthenticationMode getMode() {
        return mode;
    }

    /**
     * Static accessor for the auth-token header name.
     */
    public static String getxAuthToken() {
        return X_AUTH_TOKEN;
    }

    public String getPrefixGremlin() {
        return prefixGremlin;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    /**
     * With no ids, returns a lazy iterator over every edge. Otherwise each id is fetched through
     * GET {prefixUrl}/edges/detail, the endpoint vertices are loaded in one batch, and the edges
     * are returned as an in-memory list.
     */
    public Iterator<Edge> edges(Object... edgeIds) {
        long start = System.currentTimeMillis();
        // return all the edges in the graph when edgeId is empty
        if (0 == edgeIds.length) {
            QueryAllRequest queryAllRequest = new QueryAllRequest();
            queryAllRequest.setOperator("edge");
            queryAllRequest.setLabels(ImmutableList.of());
            String path = new StringBuilder().append(this.getPrefixUrl()).append("/edges")
                    .append("/action?action_id=").append("query").toString();
            return new GesIterator<>(queryAllRequest, QueryType.edge, this, path);
        }
        //return the result query by ids.
        List<EdgeResponse> edgeList = new ArrayList<>();
        // All ids must be of one kind (all Edge objects or all raw ids), as enforced by
        // validateHomogenousIds.
        List<Object> idList = Arrays.asList(edgeIds);
        GesHelper.validateHomogenousIds(idList);
        String path = new StringBuilder().append(this.getPrefixUrl()).append("/edges")
                .append("/detail?").toString();
        for (Object x : idList) {
            String[] edgeId;
            if (x instanceof Edge) {
                // Edge ids are cast to String, so a non-String id raises ClassCastException.
                // Splitting "a-b-0" gives source "a", target "b" and index "0".
                edgeId = ((String) ((Edge) x).id()).split("-");
            } else {
                edgeId = ((String) x).split("-");
            }
            // Ids that do not split into exactly three parts are skipped silently. This is also
            // why vertex ids containing '-' cannot be reached by this path.
            if (3 == edgeId.length) {
                String getPath = path + "source=" + edgeId[0] + "&target=" + edgeId[1] + "&index=" + edgeId[2];
                try {
                    HttpRestResponse restResponse = HttpUtils.getHttp(this, getPath);
                    GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>() {
                    });
                    // Only the first edge of a non-empty response is kept, and only if it passes
                    // checkEdgeResponse; an id with no match adds nothing.
                    if (null != Optional.ofNullable(gesResponse.getData()).map(QueryResponse::getEdges)
                            .filter(e -> !e.isEmpty()).orElse(null)) {
                        if (GesHelper.checkEdgeResponse(gesResponse.getData().getEdges().get(0))) {
                            edgeList.add(gesResponse.getData().getEdges().get(0));
                        }
                    }
                } catch (ApiException e) {
                    logger.error("get msg vertex error: " + e.getMessage());
                    throw new RuntimeException("get edge failed");
                }
            }
        }
        //query vertex and construct return edge by edgeList.
        Set<String> vertexSet = new HashSet<>();
        // Collects each endpoint id once so that getIterativeVertex fetches the vertices in a
        // single pass.
        for (EdgeResponse edge : edgeList) {
            if (!GesHelper.checkEdgeResponse(edge)) {
                logger.error("check edge failed");
                continue;
            }
            Optional.ofNullable(edge.getSource()).ifPresent(vertexSet::add);
            Optional.ofNullable(edge.getTarget()).ifPresent(vertexSet::add);
        }
        Map<String, GesGraphVertex> vertexMap = new LinkedHashMap<>();
        GesHelper.getIterativeVertex(new ArrayList<>(vertexSet), vertexMap, this);
        List<Edge> retList = new ArrayList<>();
        // Edges in edgeList were already validated when added, so no second check is made here.
        for (EdgeResponse edge : edgeList) {
            String eId = edge.getSource() + "-" + edge.getTarget() + "-" + edge.getIndex();
            Edge newEdge = new GesGraphEdge(eId, this, edge, vertexMap.get(edge.getTarget()), vertexMap.get(edge.getSource()));
            retList.add(newEdge);
        }
        long end = System.currentTimeMillis();
        logger.info("GesGraph-edges: start time:" + start + "; end time:" + end + "; Run Time:" + (end - start));
        return retList.iterator();
    }

    /**
     * Builds one lazy edge query for the given vertex ids, direction and label filter. Passing no
     * labels sends an empty label list.
     */
    public Iterator<Edge> getEdges(List<Vertex> vertices, Direction direction, String... edgeLabels) {
        vertices.forEach(v -> System.out.println(v.id()));
        QueryAllRequest query = new QueryAllRequest();
        query.setVertices(vertices.stream().map(v -> v.id().toString()).collect(Collectors.toList()));
        query.setLabels(ImmutableList.copyOf(edgeLabels));
        query.setOperator(GesURI.directionToString(direction));
        String path = new StringBuilder().append(this.getPrefixUrl()).append("/edges")
                .append("/action?action_id=").append("query").toString();
        return new GesIterator<>(query, QueryType.edge, this, path);
    }

    /**
     * Same batching scheme as getNeighbors, but with 5000 ids per request. With 12000 vertices,
     * the batches are 0–5000, 5000–10000 and 10000–12000.
     */
    public Iterator<Edge> edges(List<Vertex> vertices, Direction direction, String... edgeLabels) {
        int queryLimit = 5000;
        Iterator<Edge> ret;
        if (vertices.size() > queryLimit) {
            ret = getEdges(vertices.subList(0, queryLimit), direction, edgeLabels);
            for (int j = 1; j < vertices.size() / queryLimit; j++) {
                ret = IteratorUtils.concat(ret, getEdges(vertices.subList(j * queryLimit, (j + 1) * queryLimit), direction, edgeLabels));
            }
            if (vertices.size() % queryLimit != 0) {
                ret = IteratorUtils.concat(ret, getEdges(vertices.subList(vertices.size() / queryLimit * queryLimit, vertices.size()), direction, edgeLabels));
            }
        } else {
            ret = getEdges(vertices, direction, edgeLabels);
        }
        return ret;
    }

    /**
     * Returns the shared static configuration, which carries only the graph class name.
     */
    public Configuration configuration() {
        return EMPTY_CONFIGURATION;
    }

    public Graph.Variables variables() {
        throw Graph.Exceptions.variablesNotSupported();
    }

    public Transaction tx() {
        throw Graph.Exceptions.transactionsNotSupported();
    }

    /**
     * Without ids, the query has no vertex list set. With ids, each Vertex contributes its id cast
     * to String, and every other object is converted with String.valueOf, so the number 7 becomes
     * "7".
     */
    public Iterator<Vertex> vertices(Object... vertexIds) {
        QueryAllRequest queryAllRequest = new QueryAllRequest();
        queryAllRequest.setOperator("vertex");
        queryAllRequest.setLabels(ImmutableList.of());
        if (0 != vertexIds.length) {
            List<Object> idList = Arrays.asList(vertexIds);
            GesHelper.validateHomogenousIds(idList);
            List<String> vidList = new ArrayList<>();
            for (Object x : idList) {
                if (x instanceof Vertex) {
                    // A Vertex whose id is not a String raises ClassCastException here.
                    vidList.add((String) ((Vertex) x).id());
                } else {
                    vidList.add(String.valueOf(x));
                }
            }
            queryAllRequest.setVertices(vidList);
        }
        // The GesIterator sends this query lazily, when the caller starts iterating.
        String path = new StringBuilder().append(this.getPrefixUrl()).append("/vertices").append("/action?action_id=").append("query").toString();
        return new GesIterator<>(queryAllRequest, QueryType.vertex, this, path);
    }

    /**
     * Only sets the flag; no schema or index data is reloaded.
     */
    public void open() {
        isOpen = true;
    }

    /**
     * Returns a new graph-centric query builder bound to this graph.
     */
    public GesGraphQuery<? extends GesGraphQuery<?>> query() {
        return new GraphCentricQuery(this);
    }

    public void commit() {

    }

    public void rollback() {

    }

    /**
     * Threaded transactions are not provided; this always returns null.
     */
    public <G extends Graph> G createThreadedTx() {
        return null;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void readWrite() {

    }

    public boolean isClosed() {
        return !isOpen;
    }

    @Override
    public boolean containsEdgeLabel(String name) {
        // Checks only the local cache; edge labels on the server are not loaded, so this is true
        // only for labels made here.
        return edgelabelMap.containsKey(name);
    }

    @Override
    public EdgeLabel getOrCreateEdgeLabel(String name, Multiplicity multiplicity) {
        // Returns the cached label when present; otherwise it creates and caches one with the
        // given multiplicity. An existing label keeps its original multiplicity.
        return edgelabelMap.containsKey(name) ? edgelabelMap.get(name) : makeEdgeLabel(name, multiplicity);
    }

    @Override
    public EdgeLabel getEdgeLabel(String name) {
        // checkName rejects a blank name with IllegalArgumentException before the lookup; an
        // unknown name returns null.
        checkName(name);
        return edgelabelMap.get(name);
    }

    @Override
    public EdgeLabel makeEdgeLabel(String name, Multiplicity multiplicity) {
        // Replaces any cached label of the same name; nothing is sent to the server.
        EdgeLabel label = new GesEdgeLabel(name, multiplicity);
        edgelabelMap.put(name, label);
        return label;
    }

    @Override
    public EdgeLabel makeEdgeLabel(String name) {
        // Edge labels created without a multiplicity default to MULTI.
        return makeEdgeLabel(name, Multiplicity.MULTI);
    }

    @Override
    public boolean containsVertexLabel(String name) {
        return vertexlabelMap.containsKey(name);
    }

    @Override
    public VertexLabel getVertexLabel(String name) {
        checkName(name);
        return vertexlabelMap.get(name);
    }

    @Override
    public VertexLabel getOrCreateVertexLabel(String name) {
        // Returns the cached vertex label, or creates and caches a new one when the name is
        // absent.
        return vertexlabelMap.containsKey(name) ? vertexlabelMap.get(name) : makeVertexLabel(name);
    }

    @Override
    public VertexLabel makeVertexLabel(String name) {
        VertexLabel label = new GesVertexLabel(name);
        vertexlabelMap.put(name, label);
        return label;
    }

    @Override
    public Iterable<VertexLabel> getVertexLabels() {
        // Always returns an empty immutable list, independent of vertexlabelMap.
        return ImmutableList.of();
    }

    @Override
    public boolean containsRelationType(String name) {
        // A relation type is either an edge label or a property key; vertex labels are not
        // counted.
        return containsEdgeLabel(name) || containsPropertyKey(name);
    }

    @Override
    public RelationType getRelationType(String name) {
        // Edge labels are checked first, so a name that is both an edge label and a property key
        // resolves to the edge label. An unknown name falls through to getPropertyKey and returns
        // null.
        return containsEdgeLabel(name) ? getEdgeLabel(name) : getPropertyKey(name);
    }

    @Override
    public PropertyKey getPropertyKey(String name) {
        checkName(name);
        return propertyMap.get(name);
    }

    /**
     * Maps the TinkerPop cardinality and Java type to a GES cardinality and caches the key,
     * replacing any existing key with that name.
     */
    @Override
    public PropertyKey addPropertyKey(String name, VertexProperty.Cardinality cardinality, Class<?> clazz) {
        GesPropertyKey gesPropertyKey;
        // Single cardinality is refined by collection type: List.class gives singlelist, Set.class
        // gives singleset, and every other class gives plain single. Non-single cardinalities are
        // converted by GesURI.
        if (cardinality == VertexProperty.Cardinality.single) {
            if (clazz == List.class) {
                gesPropertyKey = new GesPropertyKey(name, GesCardinality.singlelist, clazz);
            } else if (clazz == Set.class) {
                gesPropertyKey = new GesPropertyKey(name, GesCardinality.singleset, clazz);
            } else {
                gesPropertyKey = new GesPropertyKey(name, GesCardinality.single, clazz);
            }
        } else {
            gesPropertyKey = new GesPropertyKey(name, GesURI.cardinality2Ges(cardinality), clazz);
        }
        propertyMap.put(name, gesPropertyKey);
        return gesPropertyKey;
    }

    @Override
    public boolean containsPropertyKey(String name) {
        return propertyMap.containsKey(name);
    }

    @Override
    public PropertyKeyMaker makePropertyKey(String name) {
        return new StandardPropertyKeyMaker(this, name);
    }

    @Override
    public PropertyKey getOrCreatePropertyKey(String name) {
        // An unknown name is created through the default schema maker. A name that is taken by an
        // edge label throws IllegalArgumentException.
        RelationType et = getRelationType(name);
        if (et == null) return GesAtlasGraphDefaultSchemaMaker.INSTANCE.makePropertyKey(makePropertyKey(name));
        if (et.isPropertyKey()) return (PropertyKey) et;
        else throw new IllegalArgumentException("The type of given name is not a key: " + name);
    }

    @Override
    public void deletePropertyKey(String name) {
        // Only the local cache entry is removed; nothing is sent to the server.
        propertyMap.remove(name);
    }

    @Override
    public <Q extends RelationType> Iterable<Q> getRelationTypes(Class<Q> clazz) {
        Preconditions.checkNotNull(clazz);
        Iterable<? extends RelationType> types;
        if (PropertyKey.class.equals(clazz)) {
            types = propertyMap.values();
        } else if (EdgeLabel.class.equals(clazz)) {
            types = edgelabelMap.values();
        } else if (RelationType.class.equals(clazz)) {
            types = Iterables.concat(getRelationTypes(EdgeLabel.class), getRelationTypes(PropertyKey.class));
        } else throw new IllegalArgumentException("Unknown type class: " + clazz);

        // The unchecked cast is sound because each branch picks the collection that matches clazz.
        return (Iterable<Q>) types;
    }

    /**
     * Delegates to the serializer's check of whether the given Java type can be stored as a
     * property value.
     */
    public final boolean validDataType(Class<?> datatype) {
        return attributeHandler.validDataType(datatype);
    }

    /**
     * Checks a property value against the key's data type and returns the value, converted when
     * needed. A null value is a schema violation. A key typed Object accepts any value whose class
     * the serializer supports. Any other mismatch is passed to the serializer's convert.
     */
    @Override
    public final Object verifyAttribute(PropertyKey key, Object attribute) {
        if (attribute == null) throw GesSdkException.gesSchemaViolationException("Property value cannot be null");

        Class<?> datatype = key.dataType();
        // Object-typed keys return the value unchanged once the serializer accepts its class.
        if (datatype.equals(Object.class)) {
            if (!attributeHandler.validDataType(attribute.getClass())) throw Property.Exceptions.dataTypeOfPropertyValueNotSupported(attribute);
            return attribute;
        } else if (!attribute.getClass().equals(datatype)) {
            // Exact class equality is required, so a subtype instance also goes through convert.
            // An IllegalArgumentException from convert is swallowed and treated like a null
            // result.
            Object converted = null;
            try {
                converted = attributeHandler.convert(datatype, attribute);
            } catch (IllegalArgumentException e) {
            }
            // When the value cannot be converted, for example an Integer for a key whose convert
            // yields null, the schema violation names the key, the expected type and the actual
            // class.
            if (converted == null)
                throw GesSdkException.gesSchemaViolationException("Value " + attribute + "is not an instance of the expected data type for property key " + key.name() + "and cannot be converted. Expected: " + datatype + ", found: " + attribute.getClass());
            attribute = converted;
        }
        assert attribute.getClass().equals(datatype);
        attributeHandler.verifyAttribute(datatype, attribute);
        return attribute;
    }

    /**
     * Renames an element in whichever cache holds it, removing the old key, updating the element
     * and inserting it under the new name. Nothing is sent to the server.
     */
    @Override
    public void changeName(GesSchemaElement element, String newName) {
        if (propertyMap.containsKey(element.name())) {
            propertyMap.remove(element.name());
            element.setName(newName);
            // The cast requires an element found in propertyMap to be a PropertyKey.
            propertyMap.put(newName, (PropertyKey) element);
        }
        // element.name() is read again, so once an earlier block has renamed the element, this
        // lookup uses newName.
        if (edgelabelMap.containsKey(element.name())) {
            edgelabelMap.remove(element.name());
            element.setName(newName);
            edgelabelMap.put(newName, (EdgeLabel) element);
        }
        if (vertexlabelMap.containsKey(element.name())) {
            vertexlabelMap.remove(element.name());
            element.setName(newName);
            vertexlabelMap.put(newName, (VertexLabel) element);
        }
    }

    /**
     * Returns a lazy index query bound to this graph, the given index name and the query text.
     */
    @Override
    public GesIndexQuery indexQuery(String indexName, String query) {
        return new IndexQuery(this).setIndexName(indexName).setQuery(query);
    }

    /**
     * Rejects null, empty or whitespace-only names with IllegalArgumentException, then checks the
     * reserved-character list.
     */
    private static void checkName(String name) {
        Preconditions.checkArgument(StringUtils.isNotBlank(name), "Need to specify name");
        for (char c : RESERVED_CHARS)
            Preconditions.checkArgument(name.indexOf(c) < 0, "Name can not contains reserved character %s: %s", c, name);
    }

    /**
     * Groups the graph, vertex and edge feature descriptors. All three are created once per
     * instance and returned unchanged by the accessors.
     */
    public class GesGraphFeatures implements Graph.Features {

        private final GesGraphVertexFeatures vertexFeatures = new GesGraphVertexFeatures();

        private final GesGraphGraphFeatures graphFeatures = new GesGraphGraphFeatures();

        private final GesGraphEdgeFeatures edgeFeatures = new GesGraphEdgeFeatures();

        /**
         * Private constructor, so only StandardGesGraph code can create this inner class.
         */
        private GesGraphFeatures() {
        }

        @Override
        public Graph.Features.GraphFeatures graph() {
            return graphFeatures;
        }

        @Override
        public Graph.Features.EdgeFeatures edge() {
            return edgeFeatures;
        }

        @Override
        public Graph.Features.VertexFeatures vertex() {
            return vertexFeatures;
        }

        @Override
        public String toString() {
            return StringFactory.featureString(this);
        }
    }

    /**
     * Reports concurrent access and persistence as supported; transactions, threaded transactions
     * and graph computers are not.
     */
    public class GesGraphGraphFeatures implements Graph.Features.GraphFeatures {

        private final GesVariableFeatures gesVariableFeatures = new GesVariableFeatures();

        private GesGraphGraphFeatures() {
        }

        @Override
        public boolean supportsConcurrentAccess() {
            return true;
        }

        @Override
        public boolean supportsTransactions() {
            return false;
        }

        @Override
        public boolean supportsThreadedTransactions() {
            return false;
        }

        @Override
        public boolean supportsComputer() {
            return false;
        }

        @Override
        public boolean supportsPersistence() {
            return true;
        }

        @Override
        public Graph.Features.VariableFeatures variables() {
            return gesVariableFeatures;
        }

    }

    /**
     * Reports that graph variables are unsupported and that no value type is allowed, matching
     * variables(), which always throws.
     */
    public class GesVariableFeatures implements Graph.Features.VariableFeatures {

        @Override
        public boolean supportsVariables() {
            return false;
        }

        @Override
        public boolean supportsBooleanValues() {
            return false;
        }

        @Override
        public boolean supportsByteValues() {
            return false;
        }


        @Override
        public boolean supportsDoubleValues() {
            return false;
        }

        @Override
        public boolean supportsFloatValues() {
            return false;
        }


        @Override
        public boolean supportsIntegerValues() {
            return false;
        }

        @Override
        public boolean supportsLongValues() {
            return false;
        }

        @Override
        public boolean supportsMapValues() {
            return false;
        }

        @Override
        public boolean supportsMixedListValues() {
            return false;
        }

        @Override
        public boolean supportsBooleanArrayValues() {
            return false;
        }

        @Override
        public boolean supportsByteArrayValues() {
            return false;
        }

        @Override
        public boolean supportsDoubleArrayValues() {
            return false;
        }

        @Override
        public boolean supportsFloatArrayValues() {
            return false;
        }

        @Override
        public boolean supportsIntegerArrayValues() {
            return false;
        }

        @Override
        public boolean supportsStringArrayValues() {
            return false;
        }

        @Override
        public boolean supportsLongArrayValues() {
            return false;
        }

        @Override
        public boolean supportsSerializableValues() {
            return false;
        }

        @Override
        public boolean supportsStringValues() {
            return false;
        }

        @Override
        public boolean supportsUniformListValues() {
            return false;
        }

    }

    /**
     * Edges can be added and removed but not given user ids. Only string ids in the three-part
     * source-target-index format are accepted.
     */
    public class GesGraphEdgeFeatures implements Graph.Features.EdgeFeatures {
        private final GesGraphEdgePropertyFeatures gesGraphEdgePropertyFeatures = new GesGraphEdgePropertyFeatures();

        private GesGraphEdgeFeatures() {
        }

        public boolean supportsAddEdges() {
            return true;
        }

        public boolean supportsRemoveEdges() {
            return true;
        }

        public Graph.Features.EdgePropertyFeatures properties() {
            return gesGraphEdgePropertyFeatures;
        }

        public boolean supportsAddProperty() {
            return false;
        }

        public boolean supportsRemoveProperty() {
            return false;
        }

        public boolean supportsUserSuppliedIds() {
            return false;
        }

        public boolean supportsNumericIds() {
            return false;
        }

        public boolean supportsStringIds() {
            return true;
        }

        public boolean supportsUuidIds() {
            return false;
        }

        public boolean supportsAnyIds() {
            return false;
        }

        public boolean supportsCustomIds() {
            return false;
        }

        /**
         * Accepts an id only if splitting it on '-' gives exactly three parts. "1-2-0" is allowed,
         * while "1-2" and "a-b-c-0" are not.
         */
        public boolean willAllowId(final Object id) {
            String idStr = String.valueOf(id);
            String[] strings = idStr.split("-");
            return strings.length == 3;
        }
    }

    /**
     * Edges expose no properties, although the scalar and array value types are marked as
     * supported.
     */
    public class GesGraphEdgePropertyFeatures implements Graph.Features.EdgePropertyFeatures {
        public boolean supportsProperties() {
            return false;
        }

        public boolean supportsBooleanValues() {
            return true;
        }

        public boolean supportsByteValues() {
            return true;
        }

        public boolean supportsDoubleValues() {
            return true;
        }

        public boolean supportsFloatValues() {
            return true;
        }

        public boolean supportsIntegerValues() {
            return true;
        }

        public boolean supportsLongValues() {
            return true;
        }

        public boolean supportsMapValues() {
            return false;
        }

        public boolean supportsMixedListValues() {
            return false;
        }

        public boolean supportsBooleanArrayValues() {
            return true;
        }

        public boolean supportsByteArrayValues() {
            return true;
        }

        public boolean supportsDoubleArrayValues() {
            return true;
        }

        public boolean supportsFloatArrayValues() {
            return true;
        }

        public boolean supportsIntegerArrayValues() {
            return true;
        }

        public boolean supportsStringArrayValues() {
            return true;
        }

        public boolean supportsLongArrayValues() {
            return true;
        }

        public boolean supportsSerializableValues() {
            return false;
        }

        public boolean supportsStringValues() {
            return true;
        }

        public boolean supportsUniformListValues() {
            return false;
        }
    }

    /**
     * Vertices accept user-supplied string ids and multi-properties; meta-properties, duplicate
     * multi-properties and other id kinds are not supported.
     */
    public class GesGraphVertexFeatures implements Graph.Features.VertexFeatures {
        private final GesVertexPropertyFeatures gesVertexPropertyFeatures = new GesVertexPropertyFeatures();

        private GesGraphVertexFeatures() {
        }

        public boolean supportsAddVertices() {
            return true;
        }

        public boolean supportsRemoveVertices() {
            return true;
        }

        public boolean supportsMultiProperties() {
            return true;
        }

        public boolean supportsDuplicateMultiProperties() {
            return false;
        }

        public boolean supportsMetaProperties() {
            return false;
        }

        public Graph.Features.VertexPropertyFeatures properties() {
            return gesVertexPropertyFeatures;
        }

        public boolean supportsAddProperty() {
            return false;
        }

        public boolean supportsRemoveProperty() {
            return false;
        }

        public boolean supportsUserSuppliedIds() {
            return true;
        }

        public boolean supportsNumericIds() {
            return false;
        }

        public boolean supportsStringIds() {
            return true;
        }

        public boolean supportsUuidIds() {
            return false;
        }

        public boolean supportsAnyIds() {
            return false;
        }

        public boolean supportsCustomIds() {
            return false;
        }

        /**
         * Rejects any id containing '-', because '-' separates the parts of an edge id; "v1" is
         * allowed, while "v-1" is not.
         */
        public boolean willAllowId(Object id) {
            String idStr = String.valueOf(id);
            return !idStr.contains("-");
        }

        /**
         * Every key reports single cardinality, whatever addPropertyKey has stored for it.
         */
        public VertexProperty.Cardinality getCardinality(final String key) {
            return VertexProperty.Cardinality.single;
        }
    }

    /**
     * Vertex properties cannot be removed or given ids, and meta-properties are not supported.
     * Scalar and array values are supported, but map, mixed-list, uniform-list and serializable
     * values are not.
     */
    public class GesVertexPropertyFeatures implements Graph.Features.VertexPropertyFeatures {
        public boolean supportsRemoveProperty() {
            return false;
        }

        public boolean supportsUserSuppliedIds() {
            return false;
        }

        public boolean supportsNumericIds() {
            return false;
        }

        public boolean supportsStringIds() {
            return false;
        }

        public boolean supportsUuidIds() {
            return false;
        }

        public boolean supportsCustomIds() {
            return false;
        }

        public boolean supportsAnyIds() {
            return false;
        }

        /**
         * No vertex-property id is ever accepted, consistent with every id-kind query above
         * returning false.
         */
        public boolean willAllowId(Object id) {
            return false;
        }

        public boolean supportsProperties() {
            return false;
        }

        public boolean supportsBooleanValues() {
            return true;
        }

        public boolean supportsByteValues() {
            return true;
        }

        public boolean supportsDoubleValues() {
            return true;
        }

        public boolean supportsFloatValues() {
            return true;
        }

        public boolean supportsIntegerValues() {
            return true;
        }

        public boolean supportsLongValues() {
            return true;
        }

        public boolean supportsMapValues() {
            return false;
        }

        public boolean supportsMixedListValues() {
            return false;
        }

        public boolean supportsBooleanArrayValues() {
            return true;
        }

        public boolean supportsByteArrayValues() {
            return true;
        }

        public boolean supportsDoubleArrayValues() {
            return true;
        }

        public boolean supportsFloatArrayValues() {
            return true;
        }

        public boolean supportsIntegerArrayValues() {
            return true;
        }

        public boolean supportsStringArrayValues() {
            return true;
        }

        public boolean supportsLongArrayValues() {
            return true;
        }

        public boolean supportsSerializableValues() {
            return false;
        }

        public boolean supportsStringValues() {
            return true;
        }

        public boolean supportsUniformListValues() {
            return false;
        }
    }
}
