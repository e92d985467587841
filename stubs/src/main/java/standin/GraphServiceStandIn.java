/*
 * Stand-in for the outside services the SDK talks to: the graph service's REST API (GraphApi), its
 * Gremlin Server and the IAM sign-in service. It is not the real service; it serves only the calls the
 * SDK makes, on 127.0.0.1, doing the work on in-memory TinkerGraphs.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.tinkerpop.gremlin.server.GremlinServer;
import org.apache.tinkerpop.gremlin.server.Settings;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerGraph;

/**
 * Starts the three stand-ins. Settings are system properties: standin.restPort (8090), standin.iamPort
 * (8443), standin.gremlinPort (8182, the port of the SDK's remote.yaml), standin.gremlinGraph (the graph
 * name the Gremlin Server serves, "graph"), standin.keystore (target/standin.jks, made with keytool),
 * standin.user, standin.password and standin.domain (the one IAM account: user, password, domain).
 */
public class GraphServiceStandIn {
    static final String HOST = "127.0.0.1";

    private static final String STORE_PASSWORD = "changeit";

    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();

    private HttpServer rest;

    private HttpsServer iam;

    private GremlinServer gremlin;

    public static void main(String[] args) throws Exception {
        GraphServiceStandIn standIn = start();
        System.out.println("graph REST API on http://" + HOST + ":" + standIn.rest.getAddress().getPort());
        System.out.println("IAM sign-in on https://" + HOST + ":" + standIn.iam.getAddress().getPort());
        System.out.println("Gremlin Server on " + HOST + ":" + Integer.getInteger("standin.gremlinPort", 8182));
    }

    public static GraphServiceStandIn start() throws Exception {
        GraphServiceStandIn standIn = new GraphServiceStandIn();
        GraphApi api = new GraphApi(standIn.issuedTokens);
        TinkerGraph served = api.graph(System.getProperty("standin.gremlinGraph", "graph")).graph;

        Settings settings = new Settings();
        settings.host = HOST;
        settings.port = Integer.getInteger("standin.gremlinPort", 8182);
        standIn.gremlin = new GremlinServer(settings);
        standIn.gremlin.getServerGremlinExecutor().getGraphManager().putGraph("graph", served);
        standIn.gremlin.getServerGremlinExecutor().getGraphManager().putTraversalSource("g", served.traversal());
        standIn.gremlin.getServerGremlinExecutor().getGremlinExecutor().getScriptEngineManager().put("graph", served);
        standIn.gremlin.getServerGremlinExecutor().getGremlinExecutor().getScriptEngineManager()
                .put("g", served.traversal());
        standIn.gremlin.start().join();

        standIn.rest = HttpServer.create(new InetSocketAddress(HOST, Integer.getInteger("standin.restPort", 8090)), 0);
        standIn.rest.createContext("/", api::handle);
        standIn.rest.setExecutor(Executors.newCachedThreadPool());
        standIn.rest.start();

        standIn.iam = HttpsServer.create(new InetSocketAddress(HOST, Integer.getInteger("standin.iamPort", 8443)), 0);
        standIn.iam.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        standIn.iam.createContext("/v3/auth/tokens", standIn::signIn);
        standIn.iam.start();
        return standIn;
    }

    public void stop() {
        rest.stop(0);
        iam.stop(0);
        gremlin.stop().join();
    }

    /**
     * Answers the password sign-in with a new token in the X-Subject-Token header, or 401.
     */
    private void signIn(HttpExchange exchange) throws IOException {
        // If the body lacks any of these fields, this chain throws and the method sends no reply,
        // unlike the Identity API v3, which answers a malformed sign-in request with 400.
        JsonObject user = new JsonParser().parse(read(exchange)).getAsJsonObject().getAsJsonObject("auth")
                .getAsJsonObject("identity").getAsJsonObject("password").getAsJsonObject("user");
        boolean known = user.get("name").getAsString().equals(System.getProperty("standin.user", "user"))
                && user.get("password").getAsString().equals(System.getProperty("standin.password", "password"))
                && user.getAsJsonObject("domain").get("name").getAsString()
                        .equals(System.getProperty("standin.domain", "domain"));
        if (known) {
            String token = UUID.randomUUID().toString();
            issuedTokens.add(token);
            exchange.getResponseHeaders().add("X-Subject-Token", token);
            // The body holds an empty token object, while the Identity API v3 returns the token's
            // details, such as its expiry and user, so callers of this stub can only use the
            // X-Subject-Token header.
            send(exchange, 201, "{\"token\":{}}");
        } else {
            send(exchange, 401, "{\"error\":\"wrong user name or password\"}");
        }
    }

    private static SSLContext sslContext() throws Exception {
        File store = new File(System.getProperty("standin.keystore", "target/standin.jks"));
        if (!store.exists()) {
            store.getAbsoluteFile().getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-alias", "standin", "-dname", "CN=localhost", "-ext",
                    "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "JKS", "-keystore", store.getPath(),
                    "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD).inheritIO().start();
            if (process.waitFor() != 0) {
                throw new IOException("keytool could not make " + store);
            }
        }
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
