/*
 * Converts Gremlin driver results into GES SDK element types bound to a given GesGraph.
 * convert2Object dispatches on the type of each result. Vertices become GesGraphVertex directly.
 * Top-level edges are collected and converted in one batch, so their end vertices are fetched
 * together through GesHelper.getIterativeVertex; edges inside paths, maps or properties are
 * converted one at a time. Edge ids are expected as three parts joined by "-": the first two parts
 * name the end vertices, and the third is passed on to GesGraphEdge. Ids with any other number of
 * parts are dropped.
 */
package com.huawei.graph.sdk.gremlin;

import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesGraph;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.exception.GesSdkException;
import com.huawei.graph.sdk.graphdb.GesGraphEdge;
import com.huawei.graph.sdk.graphdb.GesGraphElement;
import com.huawei.graph.sdk.graphdb.GesGraphProperty;
import com.huawei.graph.sdk.graphdb.GesGraphVertex;
import com.huawei.graph.sdk.utils.GesCommonDef;
import com.huawei.graph.sdk.utils.GesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.tinkerpop.gremlin.driver.Result;
import org.apache.tinkerpop.gremlin.process.traversal.Path;
import org.apache.tinkerpop.gremlin.process.traversal.util.DefaultTraversalMetrics;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.Property;
import org.apache.tinkerpop.gremlin.structure.Vertex;

public class GremlinClientUtil {
    private static final char SEPARATOR_CHAR_29 = GesCommonDef.SEPARATOR_CHAR_29;
    private static final String MULTI_LABEL_PREFIX = "";
    private static final Logger logger = Logger.getLogger(GremlinClientUtil.class);

    /**
     * 将遍历结果转化为ges的对象.
     * @param results 返回结果
     * @param gesGraph gesGraph
     * @return 返回GesVertex GesEdge
     */
    public static Object convert2Object(List<Result> results, GesGraph gesGraph) {
        // Null or empty input is returned unchanged, so the caller may receive null or the same
        // empty list rather than a new list.
        boolean hasResult = (results != null && results.size() > 0);
        if (!hasResult) {
            return results;
        }
        List<Object> ret = new ArrayList<>();
        List<Edge> edgeList = new ArrayList<>();
        for (Result result : results) {
            System.out.println(result.getObject().getClass().toString());
            Object ob = result.getObject();
            if (ob instanceof Vertex) {
                ret.add(vertex2GesVertex((Vertex) ob, gesGraph));
            } else if (ob instanceof Edge) {
                // Top-level edges are deferred to the batch after the loop. They therefore appear
                // after every other converted result, whatever their position in the input.
                edgeList.add((Edge) ob);
            } else if (ob instanceof Path) {
                logger.debug("result path");
                List<Object> objects = ((Path) ob).objects();
                for (Object it : objects) {
                    if (it instanceof Vertex) {
                        ret.add(vertex2GesVertex((Vertex) it, gesGraph));
                    } else if (it instanceof Edge) {
                        // An edge whose id does not split into three parts converts to null and is
                        // left out.
                        Optional.ofNullable(edge2GesEdge((Edge) it, gesGraph)).ifPresent(ret::add);
                    } else {
                        // Any path element that is neither a vertex nor an edge aborts the whole
                        // conversion.
                        throw GesSdkException.gesGremlinSupported(it.getClass().toString());
                    }
                }
            } else if (ob instanceof Property) {
                ret.add(property2GesProperty((Property<?>) ob, gesGraph));
            } else if (ob instanceof DefaultTraversalMetrics) {
                // Each percent sign is doubled, so "5%" becomes "5%%".
                ret.add(ob.toString().replace("%", "%%"));
            } else if (ob instanceof Map) {
                Map<?, ?> map = ((Map<?, ?>) ob);
                Map<Object, Object> m = new HashMap<>();
                for (Map.Entry<?, ?> entry: map.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Vertex) {
                        m.put(key, vertex2GesVertex((Vertex) value, gesGraph));
                    } else if (value instanceof Edge) {
                        Optional.ofNullable(edge2GesEdge((Edge) value, gesGraph)).ifPresent(i -> {
                            m.put(key, i);
                        });
                    } else if (value instanceof String || value instanceof Number || value instanceof List) {
                        m.put(key, value);
                    } else {
                        throw GesSdkException.gesGremlinSupported(value.getClass().toString());
                    }
                }
                ret.add(m);
            } else if (ob instanceof Long) {
                return ob;
            }
        }
        if (edgeList.size() > 0) {
            ret.addAll(convert2GesEdge(edgeList, gesGraph));
        }
        return ret;
    }

    /**
     * Casts every result to Vertex, so a result that is not a vertex throws ClassCastException.
     */
    private static List<GesVertex> convert2GesVertex(List<Result> results, GesGraph gesGraph) {
        List<GesVertex> ret = new ArrayList<>();
        for (Result result : results) {
            Vertex vertex = (Vertex) result.getObject();
            ret.add(new GesGraphVertex(vertex.id(), vertex.label(), gesGraph));
        }
        return ret;
    }

    private static GesVertex vertex2GesVertex(Vertex vertex, GesGraph gesGraph) {
        return new GesGraphVertex(vertex.id(), vertex.label(), gesGraph);
    }

    /**
     * Uses two passes. The first pass collects distinct end-vertex ids so that each vertex is
     * fetched only once; the second builds the edges from the filled map. For example, id "a-b-x"
     * adds a and b to the set and passes "x" as the third argument.
     */
    private static List<GesEdge> convert2GesEdge(List<Edge> edges, GesGraph gesGraph) {
        List<GesEdge> ret = new ArrayList<>();
        Set<String> vertexSet = new HashSet<>();
        for (Edge edge : edges) {
            String edgeId[] = edge.id().toString().split("-");
            if (3 == edgeId.length) {
                vertexSet.add(edgeId[0]);
                vertexSet.add(edgeId[1]);
            }
        }

        Map<String, GesGraphVertex> vertexMap = new LinkedHashMap<>();
        // Fills vertexMap keyed by the same id strings that the second loop uses for its lookups.
        GesHelper.getIterativeVertex(new ArrayList<String>(vertexSet), vertexMap, gesGraph);
        for (Edge edge : edges) {
            String[] split = edge.id().toString().split("-");
            if (split.length == 3) {
                GesEdge newEdge = new GesGraphEdge(edge.id(), gesGraph, edge.label(), split[2],
                        vertexMap.get(split[1]), vertexMap.get(split[0]));
                ret.add(newEdge);
            }
        }
        return ret;
    }

    /**
     * Single-edge form of the batch conversion. It returns null when the id does not have exactly
     * three parts.
     */
    private static GesEdge edge2GesEdge(Edge edge, GesGraph gesGraph) {
        Set<String> vertexSet = new HashSet<>();
        String edgeId[] = edge.id().toString().split("-");
        if (3 == edgeId.length) {
            vertexSet.add(edgeId[0]);
            vertexSet.add(edgeId[1]);
            Map<String, GesGraphVertex> vertexMap = new LinkedHashMap<>();
            GesHelper.getIterativeVertex(new ArrayList<String>(vertexSet), vertexMap, gesGraph);
            return new GesGraphEdge(edge.id(), gesGraph, edge.label(), edgeId[2],
                    vertexMap.get(edgeId[1]), vertexMap.get(edgeId[0]));
        }
        return null;
    }

    /**
     * Properties with a null value are skipped. For a duplicate key, the later property overwrites
     * the earlier one.
     */
    private static Map<String, Object> convert2GesProperty(List<Result> results, GesGraph gesGraph) {
        Map<String, Object> ret = new HashMap<>();
        for (Result result : results) {
            Property<?> property = (Property) result.getObject();
            Object value = property.value();
            if (null == value) {
                continue;
            }
            ret.put(property.key(), property.value());
        }
        return ret;
    }

    private static Property<?> property2GesProperty(Property<?> property, GesGraph gesGraph) {
        Element owner = property.element();
        // The element is null when the owner is neither a vertex nor an edge, or when it is an
        // edge whose id is malformed.
        GesGraphElement element = owner instanceof Vertex ? (GesGraphElement) vertex2GesVertex((Vertex) owner, gesGraph)
                : owner instanceof Edge ? (GesGraphElement) edge2GesEdge((Edge) owner, gesGraph) : null;
        // Vertex and edge values are converted to GES types; any other value is passed through
        // unchanged.
        if (property.value() instanceof Vertex) {
            GesVertex vertex = vertex2GesVertex((Vertex) property.value(), gesGraph);
            return new GesGraphProperty<>(element, property.key(), vertex);
        }

        if (property.value() instanceof Edge) {
            GesEdge edge = edge2GesEdge((Edge) property.value(), gesGraph);
            return new GesGraphProperty<>(element, property.key(), edge);
        }

        return new GesGraphProperty<>(element, property.key(), property.value());
    }
}
