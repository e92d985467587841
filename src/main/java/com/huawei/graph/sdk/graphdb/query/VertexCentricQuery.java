/*
 * Builds a query around a single vertex through chained setters and sends it to the graph service
 * over HTTP only when edges() or vertices() is called. The setters only record state in fields.
 * Each terminal call builds a fresh QueryAllRequest from that state, so the same object can be run
 * again after further changes. edges() fetches the endpoint vertices of the returned edges in a
 * second step, while vertices() wraps the returned vertex records directly. Adjacency, interval,
 * ordering, properties and relations are not supported and throw.
 */
package com.huawei.graph.sdk.graphdb.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesGraphRelation;
import com.huawei.graph.sdk.core.GesPredicate;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.core.GesVertexProperty;
import com.huawei.graph.sdk.core.GesVertexQuery;
import com.huawei.graph.sdk.core.RelationType;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.graphdb.Cmp;
import com.huawei.graph.sdk.graphdb.GesGraphEdge;
import com.huawei.graph.sdk.graphdb.GesGraphVertex;
import com.huawei.graph.sdk.graphdb.GesPrecondition;
import com.huawei.graph.sdk.request.QueryAllRequest;
import com.huawei.graph.sdk.response.EdgeResponse;
import com.huawei.graph.sdk.response.GesResponse;
import com.huawei.graph.sdk.response.QueryResponse;
import com.huawei.graph.sdk.response.VertexResponse;
import com.huawei.graph.sdk.utils.GesHelper;
import com.huawei.graph.sdk.utils.GesURI;
import com.huawei.graph.sdk.utils.HttpRestResponse;
import com.huawei.graph.sdk.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 顶点中心索引查询语句构建对象
 *
 */
public class VertexCentricQuery implements GesVertexQuery<VertexCentricQuery> {
    private static final Logger logger = LoggerFactory.getLogger(VertexCentricQuery.class);

    /**
     * Empty array that types(String...) uses in place of a null argument, so a null call leaves an
     * empty, non-null type list, which still replaces the labels in the request.
     */
    private static final String[] NO_TYPES = new String[0];
    /**
     * Shared immutable sentinel for "no constraints". addConstraint compares against it by
     * identity and swaps in a private ArrayList before the first add, because adding to an
     * ImmutableList throws.
     */
    private static final List<GesPrecondition<String, GesGraphRelation>> NO_CONSTRAINTS = ImmutableList.of();

    private final GesVertex vertex;
    private final GesGraph gesGraph;
    private GesVertex adjacentVertex = null;
    /**
     * Null means types was never set. Once set, even to an empty array, it replaces labelList as
     * the labels sent in the request.
     */
    private String[] types = null;
    /**
     * Edges in both directions are queried unless direction() narrows it.
     */
    private Direction dir = Direction.BOTH;
    /**
     * A limit of zero makes edges() and vertices() return an empty result without sending any
     * request.
     */
    private int limit = GesURI.REGION_LEN;
    private List<GesPrecondition<String, GesGraphRelation>> constraints = NO_CONSTRAINTS;
    /**
     * Grows across labels() calls rather than being replaced.
     */
    private List<String> labelList = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param vertex    顶点
     * @param gesGraph  GES图
     */
    public VertexCentricQuery(GesVertex vertex, GesGraph gesGraph) {
        // Both are required because every request starts from vertex's id, and gesGraph supplies
        // the URL prefix and is passed to the HTTP call.
        Preconditions.checkNotNull(vertex);
        Preconditions.checkNotNull(gesGraph);
        this.vertex = vertex;
        this.gesGraph = gesGraph;
    }

    private VertexCentricQuery getThis() {
        return this;
    }

    /**
     * 添加查询约束
     *
     * @param key           属性key
     * @param gesPredicate  关系属性谓词
     * @param value         属性值
     * @return VertexCentricQuery
     */
    private VertexCentricQuery addConstraint(final String key, final GesPredicate gesPredicate,
                                             final Object value) {
        // A blank key or a null predicate fails with IllegalArgumentException. The predicate then
        // judges the value itself, so which values are rejected depends on the predicate.
        Preconditions.checkArgument(StringUtils.isNotBlank(key) && gesPredicate != null);
        Preconditions.checkArgument(gesPredicate.isValidCondition(value), "Invalid condition provided: " + value);

        if (constraints == NO_CONSTRAINTS) {
            // The capacity of 5 is only a sizing hint; the list grows if more constraints are
            // added.
            constraints = new ArrayList<>(5);
        }
        // Constraints keep call order, and duplicates are kept. All of them are turned into
        // filters later, in edges() or vertices().
        constraints.add(new GesPrecondition(key, gesPredicate, value));
        return getThis();
    }

    /**
     * 通过vertex查询
     *
     * @param vertex 顶点
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery adjacent(Vertex vertex) {
        // Always throws, so the query cannot be restricted to a neighbouring vertex.
        throw GesSdkException.vertexCentricQuerySupported("adjacent");
    }

    /**
     * 通过type查询
     *
     * @param type type
     * @return VertextCentricQuery
     */
    @Override
    public VertexCentricQuery types(String... type) {
        // A null varargs array becomes empty, so the loop below and the later copy never see a
        // null array.
        if (type == null) {
            type = NO_TYPES;
        }
        // Every name must be non-blank. One bad entry fails the whole call before types is
        // changed.
        for (String t : type) {
            Preconditions.checkArgument(StringUtils.isNotBlank(t), "Invalid type: %s", t);
        }
        // Replaces, rather than appends to, any earlier types.
        this.types = type;
        return getThis();
    }

    /**
     * 通过关系类型查询
     *
     * @param type 关系类型
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery types(RelationType... type) {
        // Each RelationType contributes its name(); the String overload then applies the same
        // blank check and replacement.
        String[] ts = new String[type.length];
        for (int i = 0; i < type.length; i++) {
            ts[i] = type[i].name();
        }
        return types(ts);
    }

    /**
     * 通过标签查询
     *
     * @param labels 标签
     * @return  VertexCentricQuery
     */
    @Override
    public VertexCentricQuery labels(String... labels) {
        // Appends to labelList, so repeated calls add up and duplicates are kept.
        Collections.addAll(labelList, labels);
        return this;
    }

    /**
     * 通过key查询
     *
     * @param keys key
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery keys(String... keys) {
        // Keys share the types field, so keys() and types() overwrite each other.
        return types(keys);
    }

    /**
     * 添加边相对于顶点的方向
     *
     * @param d 方向
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery direction(Direction d) {
        // A null direction is rejected here rather than reaching GesURI.directionToString later.
        Preconditions.checkNotNull(d);
        this.dir = d;
        return getThis();
    }

    /**
     * 按属性过滤
     *
     * @param key   属性key
     * @param value 属性值
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery has(String key, Object value) {
        return addConstraint(key, Cmp.EQUAL, value);
    }

    /**
     * has属性查询
     *
     * @param key  key
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery has(String key) {
        // Presence is expressed as NOT_EQUAL to null, so it passes through the same constraint
        // list and filter conversion as value filters.
        return has(key, Cmp.NOT_EQUAL, null);
    }

    /**
     * hasNot属性查询
     *
     * @param key key
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery hasNot(String key) {
        // Absence is expressed as EQUAL to null, the mirror of has(key).
        return has(key, Cmp.EQUAL, null);
    }

    /**
     * hasNot属性查询
     *
     * @param key key
     * @param value 属性值
     * @return  VertexCentricQuery
     */
    @Override
    public VertexCentricQuery hasNot(String key, Object value) {
        return has(key, Cmp.NOT_EQUAL, value);
    }

    /**
     * 按关系属性与属性值过滤
     *
     * @param key         关系属性
     * @param predicate   谓词
     * @param value       属性值
     * @return  VertexCentricQuery
     */
    @Override
    public VertexCentricQuery has(String key, GesPredicate predicate, Object value) {
        return addConstraint(key, predicate, value);
    }

    /**
     * interval
     *
     * @param key   key
     * @param start start
     * @param end   end
     * @return VertexCentricQuery
     */
    @Override
    public <T extends Comparable<?>> VertexCentricQuery interval(String key, T start, T end) {
        // Interval filters are not supported and always throw.
        throw GesSdkException.intervalNotSupported();
    }

    /**
     * 查询结果限制
     *
     * @param limit limit
     * @return VertexCentricQuery
     */
    @Override
    public VertexCentricQuery limit(final int limit) {
        // Negative limits are rejected. Zero is allowed and makes the terminal methods return
        // early.
        Preconditions.checkArgument(limit >= 0);
        this.limit = limit;
        return getThis();
    }

    /**
     * orderBy
     *
     * @param key   key
     * @param order 顺序
     * @return  VertexCentricQuery
     */
    @Override
    public VertexCentricQuery orderBy(final String key, final Order order) {
        // Ordering is not supported; results keep the order of the response.
        throw GesSdkException.vertexCentricQuerySupported("orderBy");
    }

    /**
     * 将给定的迭代器转换成一个迭代
     *
     * @param iterator 迭代对象
     * @return Iterable
     */
    private Iterable<GesEdge> iterator2Iterable(Iterator<GesEdge> iterator) {
        return new Iterable<GesEdge>() {
            @Override
            public Iterator<GesEdge> iterator() {
                return iterator;
            }
        };
    }

    /**
     * 简单查询，按照指定条件进行查询
     *
     * @return Iterable
     */
    @Override
    public Iterable<GesEdge> edges() {
        long start = System.currentTimeMillis();
        List<GesEdge> edgeList;

        // No request is made when the caller asks for zero results.
        if (limit == 0) {
            return ImmutableList.of();
        }
        QueryAllRequest query = new QueryAllRequest();
        // The direction string becomes the operator. Constraints are sent here as edge filters,
        // whereas vertices() sends them as vertex filters.
        query.setOperator(GesURI.directionToString(dir));
        query.setEdgeFilters(GesHelper.constrainRelation2Filter(constraints));
        // labelList is set first and then overwritten when types is non-null, so types take
        // precedence over labels.
        query.setLabels(labelList);
        Optional.ofNullable(types).ifPresent(t -> query.setLabels(ImmutableList.copyOf(t)));
        // The query always starts from exactly this one vertex, identified by its id as a string.
        query.setVertices(ImmutableList.of(vertex.id().toString()));
        query.setLimit(limit);

        edgeList = new ArrayList<>();
        String path = gesGraph.getPrefixUrl() + "/edges" + "/action?action_id=" + "query";
        System.out.println(path);
        System.out.println(query.toString());
        try {
            // Posts the JSON text of the request. The reply is parsed with a TypeReference so the
            // generic QueryResponse type is kept.
            HttpRestResponse restResponse = HttpUtils.postHttp(gesGraph, path, query.toString());
            GesResponse<QueryResponse> gesResponse =
                    JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>() {});
            // Missing data or a missing edge list both give an empty result rather than an
            // exception.
            if (null == Optional.ofNullable(gesResponse.getData()).map(QueryResponse::getEdges).orElse(null)) {
                return ImmutableList.of();
            }

            // First pass: collects the distinct endpoint ids of edges that pass the check, so each
            // vertex is fetched once even when several edges share it. For example, edges a-b and
            // a-c need only a, b and c.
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
            // Fills vertexMap, keyed by vertex id, for the endpoints collected above.
            GesHelper.getIterativeVertex(new ArrayList<>(vertexSet), vertexMap, gesGraph);

            // The second pass applies the same check, so it skips the same edges as the first
            // pass. The error was already logged there.
            for (EdgeResponse edge : gesResponse.getData().getEdges()) {
                if (!GesHelper.checkEdgeResponse(edge)) {
                    continue;
                }
                // Joins source, target and index with dashes; source v1, target v2 and index 0
                // give v1-v2-0.
                String eId = edge.getSource() + "-"
                        + edge.getTarget() + "-"
                        + edge.getIndex();

                // Both endpoint vertices come from vertexMap; the target lookup is passed before
                // the source lookup.
                GesEdge newEdge = new GesGraphEdge(
                        eId,
                        gesGraph,
                        edge,
                        vertexMap.get(edge.getTarget()),
                        vertexMap.get(edge.getSource()));
                edgeList.add(newEdge);
            }
        } catch (ApiException e) {
            // An ApiException is logged and rethrown as an unchecked RuntimeException carrying
            // only a generic message.
            logger.error("get msg vertex error: " + e.getMessage());
            throw new RuntimeException("query edges failed");
        }
        long end = System.currentTimeMillis();
        // Duration is logged at debug level only on success; the early returns skip it.
        logger.debug("VertexCentricQuery-edges: start time:"
                + start
                + "; end time:"
                + end
                + "; Run Time:"
                + (end - start)
                + "(ms)");
        return edgeList;
    }

    /**
     * 获取顶点,简单查询，按照指定条件进行查询，返回结果只有顶点的信息
     *
     * @return 顶点 {@link GesVertex}
     */
    @Override
    public Iterable<GesVertex> vertices() {
        long start = System.currentTimeMillis();
        List<GesVertex> vertexList;

        if (limit == 0) {
            return ImmutableList.of();
        }
        QueryAllRequest query = new QueryAllRequest();
        // The operator is the direction string with V appended, and constraints go out as vertex
        // filters, unlike in edges().
        query.setOperator(GesURI.directionToString(dir) + "V");
        query.setVertexFilters(GesHelper.constrainRelation2Filter(constraints));
        query.setLabels(labelList);
        Optional.ofNullable(types).ifPresent(t -> query.setLabels(ImmutableList.copyOf(t)));
        query.setVertices(ImmutableList.of(vertex.id().toString()));
        query.setLimit(limit);

        vertexList = new ArrayList<>();
        // Vertex query endpoint. Labels, start vertex and limit are set exactly as in edges().
        String path = gesGraph.getPrefixUrl() + "/vertices" + "/action?action_id=" + "query";
        System.out.println(query.toString());
        try {
            HttpRestResponse restResponse = HttpUtils.postHttp(gesGraph, path, query.toString());
            GesResponse<QueryResponse> gesResponse =
                    JSON.parseObject(restResponse.getBody(), new TypeReference<GesResponse<QueryResponse>>() {});

            // Missing data or a missing vertex list gives an empty result.
            if (null == Optional.ofNullable(gesResponse.getData()).map(QueryResponse::getVertices).orElse(null)) {
                return ImmutableList.of();
            }

            for (VertexResponse v : gesResponse.getData().getVertices()) {
                if (!GesHelper.checkVertexResponse(v)) {
                    logger.error("check vertex failed");
                    continue;
                }
                // Each valid record is wrapped directly, with no second fetch as in edges().
                GesVertex gesVertex = new GesGraphVertex(v, gesGraph);
                vertexList.add(gesVertex);
            }
        } catch (ApiException e) {
            logger.error("get msg vertex error: " + e.getMessage());
            throw new RuntimeException("query vertices failed");
        }
        long end = System.currentTimeMillis();
        logger.debug("VertexCentricQuery-vertices: start time:"
                + start
                + "; end time:"
                + end
                + "; Run Time:"
                + (end - start)
                + "(ms)");
        return vertexList;
    }

    /**
     * {@link GesVertexProperty} 的属性
     *
     * @return  Iterable
     */
    @Override
    public Iterable<GesVertexProperty> properties() {
        // Property-level results are not supported and always throw, as relations() does too.
        throw GesSdkException.vertexCentricQuerySupported("properties");
    }

    /**
     * 返回关系信息
     *
     * @return  Iterable
     */
    @Override
    public Iterable<GesGraphRelation> relations() {
        throw GesSdkException.vertexCentricQuerySupported("relation");
    }
}
