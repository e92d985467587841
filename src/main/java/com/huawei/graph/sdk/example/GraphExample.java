/*
 * Runs a demo against the service without authentication. It fills a GraphInfo from up to five
 * optional arguments and opens the graph. It seeds a small chain of people only if the person
 * label is absent. It then prints a 2-hop walk from alice and an equality query, and finally calls
 * GesGraphFactory.drop on the graph.
 */
package com.huawei.graph.sdk.example;

import com.huawei.graph.sdk.AuthenticationMode;
import com.huawei.graph.sdk.GraphInfo;
import com.huawei.graph.sdk.core.GesVertex;
import com.huawei.graph.sdk.exception.GraphSdkException;
import com.huawei.graph.sdk.graphdb.GesGraphFactory;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.utils.GesHelper;

import java.util.Map;

import org.apache.tinkerpop.gremlin.process.traversal.Order;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Opens a graph, adds a few people and who knows whom, runs a 2-hop walk and a query, and closes it.
 * Arguments: endpoint project graphName userId version, e.g. 127.0.0.1:8090 project1 demo user1 /v1.0
 */
public class GraphExample {
    public static void main(String[] args) throws GraphSdkException {
        GraphInfo info = new GraphInfo();
        info.setEndPoint(args.length > 0 ? args[0] : "127.0.0.1:8090");
        info.setProjectId(args.length > 1 ? args[1] : "project1");
        info.setGraphName(args.length > 2 ? args[2] : "demo");
        info.setUserId(args.length > 3 ? args[3] : "user1");
        info.setVersion(args.length > 4 ? args[4] : "/v1.0");
        StandardGesGraph graph = GesGraphFactory.open(AuthenticationMode.NONE, info);

        // Seeding is skipped when the person label exists, so rerunning against a kept graph adds
        // no duplicate vertices or edges. addLabel is given the property name age, cardinality
        // single and type int.
        if (!GesHelper.isExistLabel(graph, "person")) {
            GesHelper.addLabel(graph, "person", "age", "single", "int");
            String[] names = {"alice", "bob", "carol", "dave"};
            for (int i = 0; i < names.length; i++) {
                // Ids equal the names, and ages are 20 + 5 * i: alice 20, bob 25, carol 30, dave
                // 35.
                graph.addVertex(T.id, names[i], T.label, "person", "name", names[i], "age", 20 + 5 * i);
            }
            // The loop stops one short so each person links to the next one: alice knows bob since
            // 2015, bob knows carol since 2016, and carol knows dave since 2017.
            for (int i = 0; i + 1 < names.length; i++) {
                ((GesVertex) graph.vertices(names[i]).next())
                        .addEdge("knows", graph.vertices(names[i + 1]).next(), "since", 2015 + i);
            }
        }

        Map<Vertex, Integer> hops = SimpleKHop.kHop("alice", 2, Direction.OUT, graph);
        hops.forEach((v, hop) -> System.out.println("k-hop: " + v.id() + " at hop " + hop));
        // Among the seeded vertices only bob has age 25. The limit of 10 and the descending age
        // order bound and sort any other matches the graph holds.
        for (GesVertex v : graph.query().has("age", 25).orderBy("age", Order.decr).limit(10).vertices()) {
            System.out.println("query: " + v.id() + " age " + v.value("age"));
        }
        GesGraphFactory.drop(graph);
    }
}
