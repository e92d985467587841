/*
 * Checks paging, cardinality and query-condition rules on one graph named "rules". That graph is
 * created once for the class with four "item" vertices, r1 to r4. Every test shares that graph, so
 * edges and properties one test adds stay for the others. For that reason queryConditions looks
 * only at r4's outgoing edges, which no other test creates.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableList;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.graphdb.GesCardinality;
import com.huawei.graph.sdk.graphdb.GesIterator;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.request.QueryAllRequest;
import com.huawei.graph.sdk.request.QueryType;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on: paging, cardinality and query conditions.
 */
public class RulesTest {
    private static StandardGesGraph graph;

    @BeforeClass
    public static void open() throws Exception {
        // Only r1 gets kind "odd" and r2 to r4 get "even". queryConditions counts on this:
        // has(kind, [odd, none]) should find r1 alone, and hasNot(kind, odd) should keep r2 out of
        // r4's neighbours r1 and r2.
        graph = StandInGraphs.open("rules");
        for (String id : new String[] {"r1", "r2", "r3", "r4"}) {
            graph.addVertex(T.id, id, T.label, "item", "kind", id.equals("r1") ? "odd" : "even");
        }
    }

    @Test
    public void iteratorPagesTheWindowItIsGivenAndThenEnds() {
        QueryAllRequest request = new QueryAllRequest();
        request.setOperator("vertex");
        request.setVertices(ImmutableList.of("r1", "r2", "r3", "r4"));
        // Offset 1 and limit 2 over the ids [r1, r2, r3, r4] skip r1 and take r2 and r3. So r4
        // exists but must not appear in the drained ids.
        request.setOffset(1);
        request.setLimit(2);
        GesIterator<Vertex> page = new GesIterator<>(request, QueryType.vertex, graph,
                graph.getPrefixUrl() + "/vertices/action?action_id=query");
        List<Object> ids = new ArrayList<>();
        page.forEachRemaining(v -> ids.add(v.id()));
        assertEquals(ImmutableList.of("r2", "r3"), ids);
        // Once the window is drained, the iterator must report no more elements, and next must
        // throw NoSuchElementException as the Iterator contract demands.
        assertFalse(page.hasNext());
        try {
            page.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void cardinalityRules() {
        // singlelist prints with a hyphen, and singleset maps back to TinkerPop's single. A key
        // declared single with data type List is expected to come back as singlelist.
        assertEquals("single-list", GesCardinality.singlelist.toString());
        assertEquals(VertexProperty.Cardinality.single, GesCardinality.singleset.toCardinality());
        assertEquals(GesCardinality.singlelist,
                graph.addPropertyKey("pair", VertexProperty.Cardinality.single, List.class).cardinality());

        GesVertex v = (GesVertex) graph.vertices("r1").next();
        // "a" is staged first and the list [b, c] second, yet the read after push expects [b, c,
        // a]. This fixes the order in which staged list values reach the service.
        v.addProperty(VertexProperty.Cardinality.list, "marks", "a");
        v.addProperty(VertexProperty.Cardinality.list, "marks", ImmutableList.of("b", "c"));
        try {
            // Once "marks" is staged as list on this vertex, adding it again as single must fail
            // with "cardinality conflict". The refused "d" must not show up after push.
            v.addProperty(VertexProperty.Cardinality.single, "marks", "d");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("cardinality conflict"));
        }
        v.push();
        assertEquals(ImmutableList.of("b", "c", "a"), graph.vertices("r1").next().value("marks"));

        // "many" is declared as a list key. The edge r2 to r3 must refuse it, because edges accept
        // only single-cardinality values.
        graph.openManagement().makePropertyKey("many").cardinality(VertexProperty.Cardinality.list).make();
        Vertex r2 = graph.vertices("r2").next();
        r2.addEdge("next", graph.vertices("r3").next());
        try {
            r2.edges(Direction.OUT).next().property("many", "x");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("edge cardinality must be single"));
        }
    }

    @Test
    public void queryConditions() {
        List<Object> ids = new ArrayList<>();
        // A list of values acts as "any of these". "none" matches no vertex, so only r1 is left.
        graph.query().has("kind", ImmutableList.of("odd", "none")).vertices().forEach(v -> ids.add(v.id()));
        assertEquals(ImmutableList.of("r1"), ids);
        GesVertex r4 = (GesVertex) graph.vertices("r4").next();
        r4.addEdge("next", graph.vertices("r1").next());
        r4.addEdge("next", graph.vertices("r2").next());
        ids.clear();
        // hasNot with a value removes the vertices whose kind equals "odd", so of r4's
        // out-neighbours r1 and r2 only r2 remains.
        r4.query().direction(Direction.OUT).hasNot("kind", "odd").vertices().forEach(v -> ids.add(v.id()));
        assertEquals(ImmutableList.of("r2"), ids);
        try {
            // Ordering twice by the same key must be refused with IllegalArgumentException.
            graph.query().orderBy("kind", Order.incr).orderBy("kind", Order.decr);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // On a graph query, has with only a key is unsupported, and the message must name the
            // has(String key) signature.
            graph.query().has("kind");
            fail();
        } catch (UnsupportedOperationException e) {
            assertTrue(e.getMessage().contains("has(String key)"));
        }
    }
}
