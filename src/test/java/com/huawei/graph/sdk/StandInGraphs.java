package com.huawei.graph.sdk;

import com.huawei.graph.sdk.graphdb.GesGraphFactory;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;

import standin.GraphServiceStandIn;

/**
 * Starts the stand-in service once for the test JVM and opens graphs on it.
 */
public final class StandInGraphs {
    private static GraphServiceStandIn standIn;

    private StandInGraphs() {
    }

    public static synchronized void start() throws Exception {
        if (standIn == null) {
            standIn = GraphServiceStandIn.start();
        }
    }

    public static GraphInfo info(String graphName) {
        GraphInfo info = new GraphInfo();
        info.setEndPoint("127.0.0.1:8090");
        info.setVersion("/v1.0");
        info.setProjectId("project1");
        info.setUserId("user1");
        info.setGraphName(graphName);
        return info;
    }

    public static StandardGesGraph open(String graphName) throws Exception {
        start();
        return GesGraphFactory.open(AuthenticationMode.NONE, info(graphName));
    }
}
