/*
 * Tests vertex writes, property cardinality, staged properties, removal and failure reporting on a
 * graph named "vertices". The "person" label declares age as a single int. Each test uses its own
 * vertex ids so that tests sharing the graph do not clash. vertexRequestsReportAFailure opens a
 * second graph, "signedvertices", in token mode so that its requests can be made to fail.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.graphdb.GesGraphProperty;
import com.huawei.graph.sdk.graphdb.GesGraphVertex;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.utils.GesHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class VertexTest {
    private static StandardGesGraph graph;

    @BeforeClass
    public static void open() throws Exception {
        graph = StandInGraphs.open("vertices");
        // The service converts a sent value to the type the label's schema gives its key. Without
        // this declaration, a whole-number age would come back as a Long, and the int casts when
        // reading age would no longer match.
        GesHelper.addLabel(graph, "person", "age", "single", "int");
    }

    /**
     * Takes the first match, so callers pass only ids they have already added.
     */
    private static Vertex read(String id) {
        return graph.vertices(id).next();
    }

    @Test
    public void addAndReadVertices() {
        graph.addVertex(T.id, "ann", T.label, "person", "name", "Ann", "age", 31);
        graph.addVertex(T.id, "ben", T.label, "person", "name", "Ben");
        Vertex ann = read("ann");
        assertEquals("person", ann.label());
        assertEquals("Ann", ann.value("name"));
        assertEquals(31, (int) ann.<Integer>value("age"));
        Set<Object> ids = new HashSet<>();
        graph.vertices("ann", "ben").forEachRemaining(v -> ids.add(v.id()));
        assertEquals(ImmutableSet.of("ann", "ben"), ids);
        // The check uses at least two because other tests add vertices to the shared graph.
        assertTrue(IteratorUtils.count(graph.vertices()) >= 2);
        assertFalse(graph.vertices("nobody").hasNext());
    }

    @Test
    public void propertiesFollowTheirKeysCardinality() {
        // These keys are declared before use. tags is a list and keeps the duplicate "a". colors
        // is a set and drops the second "red". name is single, so "Kat" replaces "Cat".
        graph.openManagement().makePropertyKey("tags").cardinality(VertexProperty.Cardinality.list)
                .dataType(String.class).make();
        graph.openManagement().makePropertyKey("colors").cardinality(VertexProperty.Cardinality.set)
                .dataType(String.class).make();
        Vertex v = graph.addVertex(T.id, "cat", T.label, "person", "name", "Cat");
        v.property("name", "Kat");
        v.property("tags", "a");
        v.property("tags", "a");
        v.property("colors", "red");
        v.property("colors", "red");
        v.property("colors", "blue");
        Vertex cat = read("cat");
        assertEquals("Kat", cat.value("name"));
        assertEquals(Arrays.asList("a", "a"), cat.value("tags"));
        assertEquals(Arrays.asList("red", "blue"), cat.value("colors"));
    }

    @Test
    public void stagedPropertiesArePushedOrReset() {
        GesVertex v = graph.addVertex(T.id, "dan", T.label, "person");
        // Values given to addProperty reach the service only on push. reset discards the staged
        // "ignored", so the second push sends nothing and nick stays "D".
        v.addProperty("nick", "D");
        v.addProperty("age", 40);
        v.push();
        v.addProperty("nick", "ignored");
        v.reset();
        v.push();
        // A list and then a single value under list cardinality must both be kept, in the order
        // [x, y].
        v.addProperty(VertexProperty.Cardinality.list, "tags", ImmutableList.of("x"));
        v.addProperty(VertexProperty.Cardinality.list, "tags", "y");
        v.push();
        Vertex dan = read("dan");
        assertEquals("D", dan.value("nick"));
        assertEquals(40, (int) dan.<Integer>value("age"));
        assertEquals(Arrays.asList("x", "y"), dan.value("tags"));
    }

    @Test
    public void vertexRequestsReportAFailure() throws Exception {
        StandardGesGraph signedIn = StandInGraphs.openSignedIn("signedvertices");
        // hal, its nick property and an iterator over all vertices are read while sign-in still
        // works. Each call after that must throw a runtime exception other than
        // NullPointerException.
        signedIn.addVertex(T.id, "hal", T.label, "person", "nick", "H");
        Vertex hal = signedIn.vertices("hal").next();
        VertexProperty<Object> nick = hal.property("nick");
        Iterator<Vertex> all = signedIn.vertices();
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> signedIn.addVertex(T.id, "ivy", T.label, "person"));
        StandInGraphs.assertFailsWhileSignInFails(signedIn, () -> new GesGraphVertex("hal", "person", signedIn).properties());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, nick::remove);
        StandInGraphs.assertFailsWhileSignInFails(signedIn,
                () -> new GesGraphProperty<>((GesGraphVertex) hal, "nick", "H").remove());
        StandInGraphs.assertFailsWhileSignInFails(signedIn, hal::remove);
        StandInGraphs.assertFailsWhileSignInFails(signedIn, all::hasNext);
        // The helper restores the password after each failed call. Because adding ivy failed, hal
        // must be the only vertex the earlier iterator yields, and its nick must still be "H".
        assertEquals("hal", all.next().id());
        assertEquals("H", signedIn.vertices("hal").next().value("nick"));
    }

    @Test
    public void removingAValueAndAWholeKey() {
        graph.addVertex(T.id, "eve", T.label, "person", "nick", "E", "city", "Rome");
        // This removes a value first through the property read from the vertex and then through a
        // GesGraphProperty built from key and value. After either removal the key must be gone.
        read("eve").property("nick").remove();
        assertFalse(read("eve").property("nick").isPresent());
        new GesGraphProperty<>((GesGraphVertex) read("eve"), "city", "Rome").remove();
        assertFalse(read("eve").property("city").isPresent());
    }

    @Test
    public void removingAVertexRemovesItsEdgesAndIndexDocuments() {
        // The index is created before fay and gus are added, and the test expects fay's name to be
        // found through it once.
        graph.createEsIndex("vertexdocs");
        Vertex fay = graph.addVertex(T.id, "fay", T.label, "person", "name", "Fay");
        Vertex gus = graph.addVertex(T.id, "gus", T.label, "person", "name", "Gus");
        fay.addEdge("knows", gus);
        assertEquals(1L, (long) graph.indexQuery("vertexdocs", "v.name:Fay").vertexTotals());
        // Removing fay must also drop the "knows" edge, so gus has no edges in either direction,
        // and the index count must fall to 0.
        fay.remove();
        assertFalse(graph.vertices("fay").hasNext());
        assertFalse(read("gus").edges(org.apache.tinkerpop.gremlin.structure.Direction.BOTH).hasNext());
        assertEquals(0L, (long) graph.indexQuery("vertexdocs", "v.name:Fay").vertexTotals());
    }
}
