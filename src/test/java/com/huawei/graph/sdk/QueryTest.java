/*
 * Tests graph-centric and vertex-centric queries against a small star graph built once in open().
 * The assertions depend on its exact values, so changing any age, city, label or weight there
 * changes the expected orders and sets below.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.utils.GesHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.T;
import org.junit.BeforeClass;
import org.junit.Test;

public class QueryTest {
    private static StandardGesGraph graph;

    private static GesVertex hub;

    @BeforeClass
    public static void open() throws Exception {
        graph = StandInGraphs.open("queries");
        // Registers age as a single int property of person before any vertex uses it.
        GesHelper.addLabel(graph, "person", "age", "single", "int");
        hub = graph.addVertex(T.id, "hub", T.label, "person", "city", "Oslo", "age", 50);
        // Gives p1 Rome 10, p2 Oslo 20, p3 Rome 30 and p4 Oslo 40, plus edges hub-pi-0 with weight
        // i, labelled likes for odd i and knows for even i.
        for (int i = 1; i <= 4; i++) {
            GesVertex v = graph.addVertex(T.id, "p" + i, T.label, "person", "city", i % 2 == 0 ? "Oslo" : "Rome",
                    "age", 10 * i);
            hub.addEdge(i % 2 == 0 ? "knows" : "likes", v, "weight", i);
        }
    }

    private static List<Object> ids(Iterable<? extends Element> elements) {
        List<Object> ids = new ArrayList<>();
        elements.forEach(e -> ids.add(e.id()));
        return ids;
    }

    @Test
    public void graphCentricQueryFiltersOrdersAndLimits() {
        // Oslo holds hub (50), p4 (40) and p2 (20); descending age gives that order, and limit 5
        // removes nothing.
        assertEquals(ImmutableList.of("hub", "p4", "p2"),
                ids(graph.query().has("city", "Oslo").orderBy("age", Order.decr).limit(5).vertices()));
        assertEquals(ImmutableList.of("p2"),
                ids(graph.query().has("city", "Oslo").orderBy("age", Order.incr).limit(1).vertices()));
        // Weight 1 or 3 picks hub-p1-0 and hub-p3-0; descending weight puts 3 first.
        assertEquals(ImmutableList.of("hub-p3-0", "hub-p1-0"),
                ids(graph.query().has("weight", ImmutableList.of(1, 3)).orderBy("weight", Order.decr).edges()));
        assertEquals(ImmutableList.of(), ids(graph.query().has("city", "Oslo").limit(0).vertices()));
        // All ages differ, so the second orderBy on city never decides: ages 10 to 50 give p1 to
        // p4, then hub.
        assertEquals(ImmutableList.of("p1", "p2", "p3", "p4", "hub"),
                ids(graph.query().orderBy("age", Order.incr).orderBy("city", Order.incr).vertices()));
    }

    @Test
    public void queriesReportAFailedRequest() throws Exception {
        StandardGesGraph signedIn = StandInGraphs.openSignedIn("queries");
        // hub is fetched before the failure checks, so the vertex-centric lambdas have a vertex to
        // start from.
        GesVertex from = (GesVertex) signedIn.vertices("hub").next();
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> signedIn.query().vertices());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> signedIn.query().edges());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> from.query().direction(Direction.OUT).edges());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> from.query().direction(Direction.OUT).vertices());
    }

    @Test
    public void vertexCentricQueryFollowsDirectionLabelsAndConditions() {
        // Compared as sets, since the order of the two knows edges is not asserted.
        assertEquals(ImmutableSet.of("hub-p2-0", "hub-p4-0"),
                new HashSet<>(ids(hub.query().direction(Direction.OUT).labels("knows").edges())));
        assertEquals(ImmutableList.of("hub-p3-0"),
                ids(hub.query().direction(Direction.OUT).labels("likes").has("weight", 3).edges()));
        // Conditions on a vertex query apply to the neighbours: p1 and p3 are the ones in Rome.
        Set<Object> romeNeighbours = new HashSet<>(ids(hub.query().direction(Direction.OUT).has("city", "Rome").vertices()));
        assertEquals(ImmutableSet.of("p1", "p3"), romeNeighbours);
        assertEquals(1, ids(hub.query().direction(Direction.OUT).limit(1).vertices()).size());
        // p1's only incoming likes edge comes from hub.
        assertEquals(ImmutableList.of("hub"),
                ids(((GesVertex) graph.vertices("p1").next()).query().direction(Direction.IN).labels("likes").vertices()));
    }
}
