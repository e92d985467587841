/*
 * Collects conditions, a result limit and sort orders through chained builder calls; vertices() or
 * edges() then sends them as one QueryAllRequest POST and turns the JSON reply into graph
 * elements. Only has with a predicate or with a value adds conditions, and the other has, hasNot,
 * interval and properties forms throw at call time. The limit defaults to GesURI.REGION_LEN and no
 * paging is done, so each run makes a single request. Builder state is never cleared, so a query
 * can be run more than once; edges() makes a second lookup to attach endpoint vertices.
 */
package com.huawei.graph.sdk.graphdb.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.huawei.graph.sdk.ApiException;
import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesElement;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesGraphQuery;
import com.huawei.graph.sdk.core.GesPredicate;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.core.GesVertexProperty;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.graphdb.Cmp;
import com.huawei.graph.sdk.graphdb.GesGraphEdge;
import com.huawei.graph.sdk.graphdb.GesGraphVertex;
import com.huawei.graph.sdk.graphdb.GesPrecondition;
import com.huawei.graph.sdk.request.OrderRequest;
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base query: query all
 */
public class GraphCentricQuery implements GesGraphQuery<GraphCentricQuery> {
    private static final Logger logger = LoggerFactory.getLogger(GraphCentricQuery.class);
    /**
     * Limit of this execution
     */
    private int limit = GesURI.REGION_LEN;
    /**
     * Conditions of this query
     */
    private List<GesPrecondition<String, GesElement>> constraints;

    /** order */
    private Map<String, OrderRequest> orders = null;

    /**
     * Graph this query execute against
     */
    private GesGraph gesGraph;

    /**
     * Construction Method of {@link GraphCentricQuery}
     *
     * @param gesGraph Target Graph
     */
    public GraphCentricQuery(GesGraph gesGraph) {
        // A null graph fails here at construction, not later when the query is run.
        Preconditions.checkNotNull(gesGraph);
        this.gesGraph = gesGraph;
        this.constraints = new ArrayList<>(5);
    }

    private GraphCentricQuery getThis() {
        return this;
    }

    /**
     * Used by has(key, value). Unlike the three-argument has, it rejects an empty or
     * whitespace-only key as well as a null one, then lets the predicate reject the value before
     * the condition is stored.
     */
    private GraphCentricQuery addConstraint(String key, GesPredicate gesPredicate, Object value) {
        Preconditions.checkArgument(StringUtils.isNotBlank(key) && gesPredicate != null);
        Preconditions.checkArgument(gesPredicate.isValidCondition(value), "Invalid condition provided: " + value);
        this.constraints.add(new GesPrecondition<>(key, gesPredicate, value));
        return getThis();
    }

    /**
     * Adds the given condition to this query. i.e. only elements satisfying this condition will be retrieved. A query
     * can be understood as a conjunction (AND) of conditions.
     *
     * @param key       Key for which the condition is added
     * @param predicate for the condition
     * @param condition Condition to be added to the query
     * @return this query
     */
    @Override
    public GraphCentricQuery has(String key, GesPredicate predicate, Object condition) {
        // Only null is rejected here, so an empty key is accepted and stored as a condition.
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(predicate);
        Preconditions.checkArgument(predicate.isValidCondition(condition), "Invalid condition: %s", condition);
        constraints.add(new GesPrecondition<>(key, predicate, condition));
        return this;
    }


    @Override
    public GraphCentricQuery has(String key) {
        // Forms without a value, negated forms and ranges are not supported and throw
        // GesSdkException as soon as they are called.
        throw GesSdkException.graphCentricQuerySupported("has(String key)");
    }

    @Override
    public GraphCentricQuery hasNot(String key) {
        throw GesSdkException.graphCentricQuerySupported("hasNot(String key)");
    }

    @Override
    public GraphCentricQuery has(String key, Object value) {
        // A plain key and value become an equality condition through Cmp.EQUAL.
        return addConstraint(key, Cmp.EQUAL, value);
    }

    @Override
    public GraphCentricQuery hasNot(String key, Object value) {
        throw GesSdkException.graphCentricQuerySupported("hasNot(String key, Object value)");
    }

    @Override
    public <T extends Comparable<?>> GraphCentricQuery interval(String key, T startValue, T endValue) {
        throw GesSdkException.graphCentricQuerySupported("interval");
    }

    @Override
    public GraphCentricQuery limit(final int l) {
        // Zero is allowed and makes vertices() and edges() return an empty list without contacting
        // the server.
        Preconditions.checkArgument(l >= 0, "Non-negative limit expected: %s", l);
        this.limit = l;
        return this;
    }

    @Override
    public GraphCentricQuery orderBy(String key, Order order) {
        Preconditions.checkArgument(key != null && order != null, "Need to specify and key and an order");
        // orders stays null until the first sort, so requests without ordering leave the sorts
        // field unset.
        if (null == this.orders) {
            this.orders = new LinkedHashMap<>();
        }
        // Each key may be ordered only once; a repeated key throws. The sorts are sent to the
        // server in call order.
        Preconditions.checkArgument(!orders.containsKey(key));
        OrderRequest orderRequest = new OrderRequest();
        // The Order constant's string form is sent as the sort value.
        orderRequest.setOrderValue(order.toString());
        orderRequest.setPropertyName(key);
        this.orders.put(key, orderRequest);
        return this;
    }

    @Override
    public Iterable<GesVertex> vertices() {
        long start = System.currentTimeMillis();

        // Checked before any request is built, so a zero limit costs no network call.
        if (limit == 0) {
            return ImmutableList.of();
        } else {
            QueryAllRequest query = new QueryAllRequest();
            query.setOperator("vertex");
            query.setLimit(limit);
            // All collected conditions become vertex filters here; edges() sends the same list as
            // edge filters.
            query.setVertexFilters(GesHelper.constrain2Filter(constraints));
            if (null != orders) {
                query.setSorts(ImmutableList.copyOf(orders.values()));
            }
            List<GesVertex> vertexList = new ArrayList<>();
            String path = gesGraph.getPrefixUrl() + "/vertices" + "/action?action_id=" + "query";
            System.out.println(query.toString());
            try {
                // A single request with limit as its size; no further pages are requested.
                HttpRestResponse restResponse =
                        HttpUtils.postHttp(gesGraph, path, query.toString());
                GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                        new TypeReference<GesResponse<QueryResponse>>() {
                        });
                // A reply without data or without a vertices list gives an empty result rather
                // than an exception.
                List<VertexResponse> responseList =
                        Optional.ofNullable(gesResponse.getData())
                                .map(QueryResponse::getVertices).orElse(null);
                if (null == responseList) {
                    return ImmutableList.of();
                }
                for (VertexResponse vertex :
                        gesResponse.getData().getVertices()) {
                    // Entries that fail GesHelper.checkVertexResponse are logged and dropped, so
                    // the list can be shorter than the reply.
                    if (!GesHelper.checkVertexResponse(vertex)) {
                        logger.error("check vertex failed");
                        continue;
                    }
                    GesVertex gesVertex = new GesGraphVertex(vertex, gesGraph);
                    vertexList.add(gesVertex);
                }
            } catch (ApiException e) {
                logger.error("get msg vertex error: " + e.getMessage());
                // The ApiException is logged with its message and replaced by an unchecked
                // exception, so callers of this Iterable-returning method see no checked
                // exception.
                throw new RuntimeException("query vertices failed");
            }
            long end = System.currentTimeMillis();
            // Timing is written only at debug level; start is taken before the limit check.
            logger.debug("GraphCentricQuery-vertices: start time:"
                    + start + "; end time:" + end + "; Run Time:" + (end - start) + "(ms)");
            return vertexList;
        }
    }

    @Override
    public Iterable<GesEdge> edges() {
        long start = System.currentTimeMillis();
        if (limit == 0) {
            return ImmutableList.of();
        } else {
            QueryAllRequest query = new QueryAllRequest();
            query.setOperator("edge");
            query.setLimit(limit);
            query.setEdgeFilters(GesHelper.constrain2Filter(constraints));
            if (null != orders) {
                query.setSorts(ImmutableList.copyOf(orders.values()));
            }
            List<GesEdge> edgeList = new ArrayList<>();
            String path = gesGraph.getPrefixUrl() + "/edges" + "/action?action_id=" + "query";
            try {
                HttpRestResponse restResponse =
                        HttpUtils.postHttp(gesGraph, path, query.toString());
                GesResponse<QueryResponse> gesResponse = JSON.parseObject(restResponse.getBody(),
                        new TypeReference<GesResponse<QueryResponse>>() {
                        });
                List<EdgeResponse> responseList =
                        Optional.ofNullable(gesResponse.getData())
                                .map(QueryResponse::getEdges).orElse(null);
                if (null == responseList) {
                    return ImmutableList.of();
                }
                // Endpoint ids are gathered into a set first, so each vertex is looked up once
                // however many edges share it; null endpoints are left out.
                Set<String> vertexSet = new HashSet<>();
                for (EdgeResponse edge :
                        gesResponse.getData().getEdges()) {
                    if (!GesHelper.checkEdgeResponse(edge)) {
                        logger.error("check edge failed");
                        continue;
                    }
                    Optional.ofNullable(edge.getSource())
                            .ifPresent(v -> vertexSet.add(v));
                    Optional.ofNullable(edge.getTarget())
                            .ifPresent(t -> vertexSet.add(t));
                }
                Map<String, GesGraphVertex> vertexMap = new LinkedHashMap<>();
                // GesHelper.getIterativeVertex is given those ids and the empty map, and the
                // second loop reads each edge's endpoint vertices from that map by id.
                GesHelper.getIterativeVertex(new ArrayList<>(vertexSet), vertexMap, this.gesGraph);
                // Edges that failed the check in the first loop are skipped here too.
                for (EdgeResponse edge :
                        gesResponse.getData().getEdges()) {
                    if (!GesHelper.checkEdgeResponse(edge)) {
                        continue;
                    }
                    // The edge id joins source, target and index with hyphens; source v1, target
                    // v2 and index 0 give v1-v2-0.
                    String eId = edge.getSource() + "-" + edge.getTarget() + "-"
                            + edge.getIndex();
                    GesEdge newEdge = new GesGraphEdge(eId, gesGraph, edge,
                            vertexMap.get(edge.getTarget()), vertexMap.get(edge.getSource()));
                    edgeList.add(newEdge);
                }
            } catch (ApiException e) {
                logger.error("get msg vertex error: " + e.getMessage());
                throw new RuntimeException("query edges failed");
            }
            long end = System.currentTimeMillis();
            logger.debug("GraphCentricQuery-edges: start time:"
                    + start + "; end time:" + end + "; Run Time:" + (end - start) + "(ms)");
            return edgeList;
        }
    }

    @Override
    public Iterable<GesVertexProperty> properties() {
        // Property queries are not offered; this throws before any request is built.
        throw GesSdkException.graphCentricQuerySupported("properties");
    }
}
