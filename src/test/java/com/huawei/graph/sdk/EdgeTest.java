/*
 * Tests edge creation, property updates, removal, traversal and k-hop against a graph opened once
 * per class by StandInGraphs.open("edges"). Every test shares the fixture built in open(), so the
 * mutating test works only on vertices x and y, which the traversal and k-hop assertions never
 * reach. Edge ids are out-vertex id, in-vertex id and a per-pair counter, as the assertions show.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.huawei.graph.sdk.core.GesEdge;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.example.SimpleKHop;
import com.huawei.graph.sdk.graphdb.GesGraphVertex;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.utils.GesHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Edges, traversal and k-hop over a --knows--> b --knows--> c --likes--> d, with a --likes--> c.
 */
public class EdgeTest {
    private static StandardGesGraph graph;

    private static GesVertex a;

    private static GesVertex b;

    @BeforeClass
    public static void open() throws Exception {
        graph = StandInGraphs.open("edges");
        a = graph.addVertex(T.id, "a", T.label, "person");
        b = graph.addVertex(T.id, "b", T.label, "person");
        Vertex c = graph.addVertex(T.id, "c", T.label, "person");
        Vertex d = graph.addVertex(T.id, "d", T.label, "person");
        a.addEdge("knows", b, "since", 2010);
        b.addEdge("knows", c);
        c.addEdge("likes", d);
        a.addEdge("likes", c);
        graph.addVertex(T.id, "x", T.label, "person");
        graph.addVertex(T.id, "y", T.label, "person");
    }

    /**
     * Collects ids into a set, so the assertions ignore iteration order and repeats.
     */
    private static Set<Object> ids(Iterator<? extends Element> elements) {
        Set<Object> ids = new HashSet<>();
        elements.forEachRemaining(e -> ids.add(e.id()));
        return ids;
    }

    @Test
    public void addReadAndRemoveEdgesAndTheirProperties() {
        Vertex x = graph.vertices("x").next();
        GesEdge first = ((GesVertex) x).addEdge("follows", graph.vertices("y").next(), "weight", 5);
        GesEdge second = ((GesVertex) x).addEdge("follows", graph.vertices("y").next());
        // A second follows edge between the same pair gets counter 1: x-y-0, then x-y-1.
        assertEquals("x-y-0", first.id());
        assertEquals("x-y-1", second.id());
        assertEquals("y", first.otherVertex(x).id());
        assertEquals("x", first.otherVertex(first.inVertex()).id());
        // Four fixture edges plus these two make six; the bound is "at least" because other tests
        // may add edges to the same data before this one runs.
        assertTrue(IteratorUtils.count(graph.edges()) >= 6);

        Edge read = graph.edges("x-y-0").next();
        assertEquals("follows", read.label());
        assertEquals(5, (int) read.<Integer>value("weight"));
        assertEquals("x", read.outVertex().id());
        // One property is written directly and one is staged with addProperty and sent by push;
        // the fresh read checks that both reached the graph.
        read.property("note", "n1");
        GesEdge staged = (GesEdge) graph.edges("x-y-0").next();
        staged.addProperty("rank", "high");
        staged.push();
        Edge again = graph.edges("x-y-0").next();
        assertEquals("n1", again.value("note"));
        assertEquals("high", again.value("rank"));
        again.property("note").remove();
        // The edge is read again, so the removal is checked on stored data rather than on the
        // local object.
        assertFalse(graph.edges("x-y-0").next().property("note").isPresent());

        second.remove();
        assertFalse(graph.edges("x-y-1").hasNext());
        // After remove, writing a property to the same object must throw IllegalStateException
        // with a message mentioning removed.
        try {
            second.property("k", "v");
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("removed"));
        }
    }

    @Test
    public void edgeRequestsReportAFailure() throws Exception {
        // The edge ab and the y-to-x sees edge are obtained before any assertFailsWhileSignInFails
        // call, so only the listed actions run under it.
        StandardGesGraph signedIn = StandInGraphs.openSignedIn("edges");
        Edge ab = signedIn.edges("a-b-0").next();
        GesEdge made = ((GesVertex) signedIn.vertices("y").next()).addEdge("sees", signedIn.vertices("x").next());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> signedIn.edges("a-b-0"));
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> made.properties());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> ab.property("since").remove());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, ab::remove);
        StandInGraphs.assertFailsWhileSignInFails(signedIn,
                () -> GesHelper.getIterativeVertex(ImmutableList.of("a"), new HashMap<String, GesGraphVertex>(), signedIn));
        // Read through the first graph after the failing removal: since is still 2010, so a-b-0
        // was left in place.
        assertEquals(2010, (int) graph.edges("a-b-0").next().<Integer>value("since"));
    }

    @Test
    public void traversalFollowsDirectionAndLabels() {
        // a has outgoing edges to b (knows) and c (likes); b's BOTH neighbours are a (incoming)
        // and c (outgoing).
        assertEquals(ImmutableSet.of("a-b-0", "a-c-0"), ids(a.edges(Direction.OUT)));
        assertEquals(ImmutableSet.of("a-b-0"), ids(a.edges(Direction.OUT, "knows")));
        assertEquals(ImmutableSet.of("c"), ids(a.vertices(Direction.OUT, "likes")));
        assertEquals(ImmutableSet.of("a", "c"), ids(b.vertices(Direction.BOTH)));
        Edge ab = a.edges(Direction.OUT, "knows").next();
        assertSame(Direction.OUT, ((GesEdge) ab).direction(a));
        assertEquals("b", ab.inVertex().id());
        assertEquals(ImmutableSet.of("b", "c"), ids(graph.neighbors(Direction.OUT, Arrays.asList(a))));
        // Union over b and a: b gives a and c, a gives b and c, so the set is {a, b, c}.
        assertEquals(ImmutableSet.of("a", "b", "c"), ids(graph.neighbors(Direction.BOTH, Arrays.asList(b, a))));
        // Only a and b have outgoing knows edges; c's only outgoing edge is likes.
        assertEquals(ImmutableSet.of("a-b-0", "b-c-0"),
                ids(graph.edges(Arrays.asList(a, b, graph.vertices("c").next()), Direction.OUT, "knows")));
        assertEquals(ImmutableSet.of("a-c-0", "c-d-0"),
                ids(graph.edges(Arrays.asList(a, graph.vertices("c").next()), Direction.OUT, "likes")));
    }

    @Test
    public void kHopRecordsTheFirstHopOfEachVertex() {
        // From a with k=2, hop 1 reaches b and c, and hop 2 reaches c again via b and d via c; c
        // keeps hop 1, and the start a is recorded at 0.
        Map<Object, Integer> hops = new HashMap<>();
        SimpleKHop.kHop("a", 2, Direction.OUT, graph).forEach((v, hop) -> hops.put(v.id(), hop));
        assertEquals(ImmutableMap.of("a", 0, "b", 1, "c", 1, "d", 2), hops);
        // Inbound from d: c likes d, so c is at hop 1.
        assertEquals(ImmutableMap.of("d", 0, "c", 1), idsOf(SimpleKHop.kHop("d", 1, Direction.IN, graph)));
        // 0 and 11 lie just outside the accepted range of 1 to 10.
        for (int k : new int[] {0, 11}) {
            try {
                SimpleKHop.kHop("a", k, Direction.OUT, graph);
                fail();
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().contains("1<=k<=10"));
            }
        }
        // An unknown start id is rejected with IllegalArgumentException too.
        try {
            SimpleKHop.kHop("nobody", 1, Direction.OUT, graph);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("does not exists"));
        }
    }

    private static Map<Object, Integer> idsOf(Map<Vertex, Integer> hops) {
        Map<Object, Integer> ids = new HashMap<>();
        hops.forEach((v, hop) -> ids.put(v.id(), hop));
        return ids;
    }
}
