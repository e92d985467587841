/*
 * Runs Gremlin scripts against one fixture of three vertices and two edges, first through
 * executeGremlin and then through executeGremlinWithServer with bound variables. Both paths are
 * expected to return GesVertex and GesEdge objects rather than raw maps. Scalar results differ:
 * the REST call wraps a count in a list as an Integer, while the server returns a bare Long.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.gremlin.ServiceFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Gremlin over REST and over the Gremlin Server, which serves the graph named "graph".
 */
public class GremlinTest {
    private static StandardGesGraph graph;

    @BeforeClass
    public static void open() throws Exception {
        graph = StandInGraphs.open("graph");
        // ada knows bob (ada-bob-0, since 2001) and bob lives in rio (bob-rio-0); rio is the only
        // city.
        Vertex ada = graph.addVertex(T.id, "ada", T.label, "person", "name", "Ada");
        Vertex bob = graph.addVertex(T.id, "bob", T.label, "person", "name", "Bob");
        graph.addVertex(T.id, "rio", T.label, "city", "name", "Rio");
        ada.addEdge("knows", bob, "since", 2001);
        bob.addEdge("lives", graph.vertices("rio").next());
    }

    /**
     * Casts the result to a List of elements; any other shape throws ClassCastException.
     */
    private static Set<Object> ids(Object elements) {
        Set<Object> ids = new HashSet<>();
        for (Object e : (List<?>) elements) {
            ids.add(((Element) e).id());
        }
        return ids;
    }

    @Test
    public void gremlinOverRestReturnsVerticesEdgesAndValues() {
        Object vertices = graph.executeGremlin("g.V().hasLabel('person')");
        assertEquals(ImmutableSet.of("ada", "bob"), ids(vertices));
        // The first REST element must be a GesVertex, not a plain map.
        assertTrue(((List<?>) vertices).get(0) instanceof GesVertex);
        Object edges = graph.executeGremlin("g.E().hasLabel('knows')");
        GesEdge knows = (GesEdge) ((List<?>) edges).get(0);
        assertEquals("ada-bob-0", knows.id());
        assertEquals("ada", knows.outVertex().id());
        assertEquals(2001, (int) knows.<Integer>value("since"));
        assertEquals(ImmutableList.of(3), graph.executeGremlin("g.V().count()"));
        // order() sorts the names, so the expected list order is fixed.
        assertEquals(ImmutableList.of("Ada", "Bob"), graph.executeGremlin("g.V().hasLabel('person').values('name').order()"));
    }

    @Test
    public void gremlinOverTheServerReturnsVerticesEdgesPathsAndCounts() {
        // The binding replaces l with person in the script.
        assertEquals(ImmutableSet.of("ada", "bob"),
                ids(graph.executeGremlinWithServer("g.V().hasLabel(l)", ImmutableMap.of("l", "person"))));
        Object edges = graph.executeGremlinWithServer("g.E()", ImmutableMap.of());
        assertEquals(ImmutableSet.of("ada-bob-0", "bob-rio-0"), ids(edges));
        // bob's only outgoing edge is lives, so element 0 is that edge.
        Edge lives = (Edge) ((List<?>) graph.executeGremlinWithServer("g.V(x).outE()", ImmutableMap.of("x", "bob"))).get(0);
        assertTrue(lives instanceof GesEdge);
        assertEquals("bob", lives.outVertex().id());
        // select gives one map per match, keyed by the step labels a, e and b.
        List<?> rows = (List<?>) graph.executeGremlinWithServer(
                "g.V('ada').as('a').outE('knows').as('e').inV().as('b').select('a','e','b')", ImmutableMap.of());
        Map<?, ?> row = (Map<?, ?>) rows.get(0);
        assertEquals(ImmutableSet.of("a", "e", "b"), row.keySet());
        assertTrue(row.get("a") instanceof GesVertex);
        assertEquals("bob", ((GesVertex) row.get("b")).id());
        assertTrue(row.get("e") instanceof GesEdge);
        assertEquals("ada-bob-0", ((GesEdge) row.get("e")).id());
        // A path of three objects: ada, the knows edge, then bob.
        List<?> path = (List<?>) graph.executeGremlinWithServer("g.V('ada').outE('knows').inV().path()", ImmutableMap.of());
        assertEquals(3, path.size());
        Edge step = (Edge) path.get(1);
        assertTrue(step instanceof GesEdge);
        assertEquals("ada", step.outVertex().id());
        assertEquals("bob", step.inVertex().id());
        assertEquals("Bob", ((Vertex) path.get(2)).value("name"));
        assertEquals(3L, graph.executeGremlinWithServer("g.V().count()", ImmutableMap.of()));
        // valueMap puts each property value in a list, here name to [Ada].
        assertEquals(ImmutableList.of(ImmutableMap.of("name", ImmutableList.of("Ada"))),
                graph.executeGremlinWithServer("g.V('ada').valueMap()", ImmutableMap.of()));
        // c counts ada's outgoing edges, only knows, as the Long 1.
        assertEquals(ImmutableList.of(ImmutableMap.of("n", "Ada", "c", 1L)),
                graph.executeGremlinWithServer("g.V('ada').project('n','c').by('name').by(outE().count())", ImmutableMap.of()));
    }

    /**
     * Closing the service that ServiceFactory returns for localhost must not stop this graph's
     * server calls: the same count of 3 is expected before and after.
     */
    @Test
    public void closingTheServiceOfAnotherEndpointLeavesThisOneWorking() throws Exception {
        assertEquals(3L, graph.executeGremlinWithServer("g.V().count()", ImmutableMap.of()));
        ServiceFactory.get("localhost").close();
        assertEquals(3L, graph.executeGremlinWithServer("g.V().count()", ImmutableMap.of()));
    }
}
