/*
 * Tests a mixed index named text on graph "index". open() creates it and keys it on name before
 * adding three person vertices. One test adds a key and updates a vertex; the other queries by
 * name for hits, scores, paging and totals. Both read the same vertices, and n2's update leaves
 * the nora matches unchanged.
 */
package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.huawei.graph.sdk.core.GesIndexQuery;
import com.huawei.graph.sdk.core.GesManagement;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.tinkerpop.gremlin.structure.T;
import org.junit.BeforeClass;
import org.junit.Test;

public class IndexTest {
    private static StandardGesGraph graph;

    @BeforeClass
    public static void open() throws Exception {
        graph = StandInGraphs.open("index");
        // Creating an index that already exists returns false instead of throwing.
        assertTrue(graph.createEsIndex("text"));
        assertFalse(graph.createEsIndex("text"));
        assertTrue(graph.addIndexKey("text", "name"));
        graph.addVertex(T.id, "n1", T.label, "person", "name", "Nora Lee");
        graph.addVertex(T.id, "n2", T.label, "person", "name", "Nils");
        graph.addVertex(T.id, "n3", T.label, "person", "name", "Nora");
    }

    @Test
    public void mixedIndexIsCreatedKeyedAndFed() throws Exception {
        GesManagement management = graph.openManagement();
        assertTrue(graph.isExistIndex("text"));
        assertFalse(graph.isExistIndex("other"));
        assertEquals(ImmutableList.of("text"), graph.initMixIndex());
        assertTrue(management.containsGraphIndex("text"));
        assertNull(management.getGraphIndex("other"));
        management.addIndexKey(management.getGraphIndex("text"), "bio");
        assertEquals(ImmutableSet.of("name", "bio"), graph.getMixPropertyKey());
        // A freshly opened graph on the same data must list both keys for text, in the order they
        // were added.
        assertEquals(ImmutableList.of("name", "bio"),
                StandInGraphs.open("index").getMixMap().get("text"));

        GesVertex n2 = (GesVertex) graph.vertices("n2").next();
        // bio is written directly and the new name is staged, then pushed; each query below must
        // find n2 through one of them.
        n2.property("bio", "likes chess");
        n2.addProperty("name", "Nils Berg");
        n2.push();
        assertEquals(1L, (long) graph.indexQuery("text", "v.bio:chess").vertexTotals());
        assertEquals(1L, (long) graph.indexQuery("text", "v.name:Berg").vertexTotals());
    }

    @Test
    public void indexQueryAnswersHitsScoresAndTotals() {
        // A quoted nora matches Nora (n3) and Nora Lee (n1) but not Nils, and n3 must come first
        // with the higher score.
        List<GesIndexQuery.Result<GesVertex>> hits = graph.indexQuery("text", "v.name:\"nora\"").vertexStream()
                .collect(Collectors.toList());
        assertEquals(ImmutableList.of("n3", "n1"), hits.stream().map(h -> h.getElement().id()).collect(Collectors.toList()));
        assertTrue(hits.get(0).getScore() > hits.get(1).getScore());
        assertEquals("Nora Lee", hits.get(1).getElement().value("name"));

        List<Object> page = new ArrayList<>();
        // offset 1 skips the top hit n3, leaving only n1 within limit 5.
        graph.indexQuery("text", "v.name:nora").offset(1).limit(5).vertices().forEach(h -> page.add(h.getElement().id()));
        assertEquals(ImmutableList.of("n1"), page);
        GesIndexQuery nora = graph.indexQuery("text", "v.name:nora");
        assertEquals(2L, (long) nora.vertexTotals());
        // The stream yields as many hits as the reported total.
        assertEquals(2, nora.vertexStream().count());
        // An unknown index name gives an empty stream, not an exception.
        assertEquals(0, graph.indexQuery("missing", "v.name:nora").vertexStream().count());
    }
}
