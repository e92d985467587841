package com.huawei.graph.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.utils.GesHelper;

import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.junit.Test;

public class GraphJobsTest {
    @Test
    public void smoke() throws Exception {
        StandardGesGraph graph = StandInGraphs.open("smoke");
        GesHelper.addLabel(graph, "person", "name", "single", "string");
        assertTrue(GesHelper.isExistLabel(graph, "person"));
        Vertex a = graph.addVertex(T.id, "a", T.label, "person", "name", "alice");
        Vertex b = graph.addVertex(T.id, "b", T.label, "person", "name", "bob");
        a.addEdge("knows", b, "since", 2010);
        assertEquals("alice", graph.vertices("a").next().value("name"));
        assertEquals(1, org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils.count(graph.edges()));
        System.out.println(graph.executeGremlin("g.V().count()"));
        System.out.println(graph.executeGremlinWithServer("g.V().outE()", new java.util.HashMap<>()));
        assertFalse(graph.isClosed());
    }
}
