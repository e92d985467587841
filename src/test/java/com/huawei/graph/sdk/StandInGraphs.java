package com.huawei.graph.sdk;

import static org.junit.Assert.fail;

import com.huawei.graph.sdk.graphdb.GesGraphFactory;
import com.huawei.graph.sdk.graphdb.StandardGesGraph;
import com.huawei.graph.sdk.utils.OSCacheUtils;

import standin.GraphServiceStandIn;

/**
 * Starts the stand-in service once for the test JVM and opens graphs on it.
 */
public final class StandInGraphs {
    private static GraphServiceStandIn standIn;

    private StandInGraphs() {
    }

    /**
     * Synchronized together with the null check, so that every caller shares one
     * GraphServiceStandIn and later calls do nothing.
     */
    public static synchronized void start() throws Exception {
        if (standIn == null) {
            standIn = GraphServiceStandIn.start();
        }
    }

    public static GraphInfo info(String graphName) {
        GraphInfo info = new GraphInfo();
        // The same host, port, version and project that UtilsTest.BASE builds its URLs from.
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

    /**
     * Opens the graph in token mode, signed in with the stand-in's account.
     */
    public static StandardGesGraph openSignedIn(String graphName) throws Exception {
        start();
        GraphInfo info = info(graphName);
        // These credentials must match the sign-in that UtilsTest makes against the same endpoint.
        info.setIamEndPoint("https://127.0.0.1:8443");
        info.setUserName("user");
        info.setDomainName("domain");
        info.setPassword("password");
        return GesGraphFactory.open(AuthenticationMode.TOKEN, info);
    }

    /**
     * Runs the call while the sign-in of a token-mode graph fails, so that its requests fail before
     * they are sent, and asserts that the call reports it.
     */
    public static void assertFailsWhileSignInFails(StandardGesGraph graph, Runnable call) {
        // A wrong password, together with clearing the token cached under X-Auth-Token, makes the
        // next request sign in again and fail.
        graph.getGraphInfo().setPassword("wrong");
        OSCacheUtils.putToCache("X-Auth-Token", null);
        try {
            call.run();
        } catch (NullPointerException e) {
            throw e;
        } catch (RuntimeException e) {
            return;
        } finally {
            // The password is restored on every path, so later calls on the same graph can sign in
            // again.
            graph.getGraphInfo().setPassword("password");
        }
        // This is reached only when the call returned normally despite the failed sign-in.
        fail("the call hid the failed request");
    }
}
