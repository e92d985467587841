/*
 * Stand-in for the graph service's REST API: the calls the SDK makes under
 * /{version}/{projectId}/graphs/{graphName}/..., served from one in-memory TinkerGraph per graph name,
 * with the label schema and the mixed (full-text) indices kept beside it. Not the real service.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.script.Bindings;

import org.apache.tinkerpop.gremlin.groovy.jsr223.GremlinGroovyScriptEngine;
import org.apache.tinkerpop.gremlin.process.traversal.Traversal;
import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerGraph;
import org.apache.tinkerpop.gremlin.util.iterator.IteratorUtils;

class GraphApi {
    private static final Gson GSON = new Gson();

    private final Set<String> issuedTokens;

    private final Map<String, GraphState> graphs = new ConcurrentHashMap<>();

    private GremlinGroovyScriptEngine engine;

    GraphApi(Set<String> issuedTokens) {
        this.issuedTokens = issuedTokens;
    }

    /**
     * One graph: its elements, its label schema (label -> key -> {cardinality, type}) and its indices.
     */
    static class GraphState {
        final TinkerGraph graph = TinkerGraph.open();

        final Map<String, Map<String, String[]>> schema = new LinkedHashMap<>();

        final Map<String, Index> indices = new LinkedHashMap<>();
    }

    static class Index {
        String type;

        boolean hasLabel;

        final List<String> keys = new ArrayList<>();

        final Map<String, Map<String, Object>> docs = new LinkedHashMap<>();
    }

    /**
     * An answer other than 200.
     */
    static class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    GraphState graph(String name) {
        return graphs.computeIfAbsent(name, n -> new GraphState());
    }

    void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
            if (token != null && !issuedTokens.contains(token)) {
                throw new Status(401, "token not issued");
            }
            String path = exchange.getRequestURI().getRawPath();
            int at = path.indexOf("/graphs/");
            if (at < 0) {
                throw new Status(404, "no graph in " + path);
            }
            List<String> parts = new ArrayList<>();
            for (String part : path.substring(at + "/graphs/".length()).split("/")) {
                parts.add(decode(part));
            }
            Map<String, String> query = new HashMap<>();
            if (exchange.getRequestURI().getRawQuery() != null) {
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            String body = GraphServiceStandIn.read(exchange);
            JsonObject json = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            GraphState state = graph(parts.get(0));
            synchronized (state) {
                answer = route(state, exchange.getRequestMethod(), parts.subList(1, parts.size()), query, json);
            }
        } catch (Status e) {
            status = e.code;
            answer = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = error(String.valueOf(e));
        }
        GraphServiceStandIn.send(exchange, status, answer);
    }

    private static String error(String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorMessage", message);
        return GSON.toJson(error);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String route(GraphState state, String method, List<String> path, Map<String, String> query,
            JsonObject body) {
        String resource = path.isEmpty() ? "" : path.get(0);
        String call = method + " " + resource + " " + path.size();
        switch (call) {
            case "GET schema 1":
                return data("schema", state.schema.keySet().stream().map(l -> label(state, l)).collect(Collectors.toList()));
            case "GET schema 3":
                if (!state.schema.containsKey(path.get(2))) {
                    throw new Status(404, "no label " + path.get(2));
                }
                return data(label(state, path.get(2)));
            case "POST schema 2":
                addLabel(state, body.get("name").getAsString(), body);
                return data(new LinkedHashMap<>());
            case "POST schema 4":
                addLabel(state, path.get(2), body);
                return data(new LinkedHashMap<>());
            case "GET indices 1":
                return data("indices", state.indices.entrySet().stream().map(e -> index(e.getKey(), e.getValue()))
                        .collect(Collectors.toList()));
            case "POST indices 1":
                return createIndex(state, body);
            case "PUT indices 2":
                index(state, path.get(1)).keys.addAll(strings(body.getAsJsonArray("indexProperty")));
                return data(new LinkedHashMap<>());
            case "POST indices 4":
                index(state, path.get(1)).docs.put(path.get(3), toMap(body));
                return data(new LinkedHashMap<>());
            case "DELETE indices 4":
                index(state, path.get(1)).docs.remove(path.get(3));
                return data(new LinkedHashMap<>());
            case "PUT indices 5":
                index(state, path.get(2)).docs.computeIfAbsent(path.get(4), id -> new LinkedHashMap<>())
                        .putAll(toMap(body));
                return data(new LinkedHashMap<>());
            case "GET indices 4":
                return search(index(state, path.get(2)), query);
            case "POST vertices 1":
                return addVertex(state, body);
            case "POST vertices 2":
                return data("vertices", queryVertices(state, body).map(this::vertex).collect(Collectors.toList()));
            case "GET vertices 2":
                return data("vertices", Arrays.stream(query.get("vertexIds").split(",")).map(id -> find(state, id))
                        .filter(v -> v != null).map(this::vertex).collect(Collectors.toList()));
            case "POST vertices 4":
                return vertexProperties(state, vertexOrFail(state, path.get(1)), query.get("action_id"), body);
            case "DELETE vertices 2":
                vertexOrFail(state, path.get(1)).remove();
                return data(new LinkedHashMap<>());
            case "POST edges 1":
                return addEdge(state, body);
            case "POST edges 2":
                return data("edges", queryEdges(state, body).map(this::edge).collect(Collectors.toList()));
            case "GET edges 2":
                Iterator<Edge> found = state.graph.edges(edgeId(query));
                return data("edges", found.hasNext() ? Collections.singletonList(edge(found.next())) : new ArrayList<>());
            case "POST edges 3":
                return edgeProperties(state, edgeOrFail(state, query), query.get("action_id"), body);
            case "DELETE edges 1":
                edgeOrFail(state, query).remove();
                return data(new LinkedHashMap<>());
            case "POST action 1":
                return gremlin(state, body.get("command").getAsString());
            default:
                throw new Status(404, "no such call: " + method + " " + String.join("/", path));
        }
    }

    private static String data(Object data) {
        return GSON.toJson(Collections.singletonMap("data", data));
    }

    private static String data(String key, Object value) {
        return data(Collections.singletonMap(key, value));
    }

    // ---- schema

    private static Map<String, Object> label(GraphState state, String label) {
        List<Map<String, String>> properties = new ArrayList<>();
        state.schema.get(label).forEach((name, def) -> {
            Map<String, String> property = new LinkedHashMap<>();
            property.put("name", name);
            property.put("cardinality", def[0]);
            property.put("type", def[1]);
            properties.add(property);
        });
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("label", label);
        answer.put("properties", properties);
        return answer;
    }

    private static void addLabel(GraphState state, String label, JsonObject body) {
        Map<String, String[]> keys = state.schema.computeIfAbsent(label, l -> new LinkedHashMap<>());
        if (body.has("properties")) {
            for (JsonElement element : body.getAsJsonArray("properties")) {
                JsonObject property = element.getAsJsonObject();
                property = property.has("property") ? property.getAsJsonObject("property") : property;
                keys.put(property.get("name").getAsString(), new String[] {
                    property.get("cardinality").getAsString(), property.get("dataType").getAsString()});
            }
        }
    }

    private static String[] definition(GraphState state, String label, String key) {
        return state.schema.getOrDefault(label, Collections.emptyMap()).get(key);
    }

    /**
     * A value as the type the label's schema gives its key; without one, as the JSON gives it.
     */
    private static Object typed(GraphState state, String label, String key, JsonElement value) {
        if (!value.isJsonPrimitive()) {
            return value.toString();
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        String text = primitive.getAsString();
        String[] def = definition(state, label, key);
        String type = def == null ? (primitive.isNumber() ? (text.matches("-?\\d+") ? "long" : "double")
                : primitive.isBoolean() ? "bool" : "string") : def[1];
        switch (type) {
            case "int":
                return Integer.valueOf(text);
            case "long":
                return Long.valueOf(text);
            case "float":
                return Float.valueOf(text);
            case "double":
                return Double.valueOf(text);
            case "bool":
                return Boolean.valueOf(text);
            default:
                return text;
        }
    }

    // ---- vertices

    private static Vertex find(GraphState state, String id) {
        Iterator<Vertex> found = state.graph.vertices(id);
        return found.hasNext() ? found.next() : null;
    }

    private static Vertex vertexOrFail(GraphState state, String id) {
        Vertex vertex = find(state, id);
        if (vertex == null) {
            throw new Status(404, "no vertex " + id);
        }
        return vertex;
    }

    private Map<String, Object> vertex(Vertex vertex) {
        Map<String, List<Object>> properties = new LinkedHashMap<>();
        vertex.properties().forEachRemaining(
            p -> properties.computeIfAbsent(p.key(), k -> new ArrayList<>()).add(p.value()));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", vertex.id());
        answer.put("label", vertex.label());
        answer.put("properties", properties);
        return answer;
    }

    private static String addVertex(GraphState state, JsonObject body) {
        String id = body.get("id").getAsString();
        if (find(state, id) != null) {
            throw new Status(400, "vertex " + id + " exists");
        }
        String label = body.get("label").getAsString();
        state.schema.computeIfAbsent(label, l -> new LinkedHashMap<>());
        Vertex vertex = state.graph.addVertex(T.id, id, T.label, label);
        if (body.has("properties")) {
            vertexProperties(state, vertex, "add", body);
        }
        return data(new LinkedHashMap<>());
    }

    /**
     * Adds a value by the key's cardinality: single replaces, list appends, set appends if absent.
     */
    private static void addValue(GraphState state, Vertex vertex, String key, Object value) {
        String[] def = definition(state, vertex.label(), key);
        String cardinality = def == null ? "single" : def[0];
        if (cardinality.equals("set") && values(vertex, key).contains(value)) {
            return;
        }
        if (!cardinality.equals("list") && !cardinality.equals("set")) {
            vertex.properties(key).forEachRemaining(VertexProperty::remove);
        }
        vertex.property(VertexProperty.Cardinality.list, key, value);
    }

    private static String vertexProperties(GraphState state, Vertex vertex, String action, JsonObject body) {
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("properties").entrySet()) {
            String key = entry.getKey();
            switch (action) {
                case "add":
                    for (JsonElement value : entry.getValue().getAsJsonArray()) {
                        addValue(state, vertex, key, typed(state, vertex.label(), key, value));
                    }
                    break;
                case "del":
                    List<String> given = strings(entry.getValue().getAsJsonArray());
                    vertex.properties(key).forEachRemaining(p -> {
                        if (given.contains(String.valueOf(p.value()))) {
                            p.remove();
                        }
                    });
                    break;
                case "del_all":
                    vertex.properties(key).forEachRemaining(VertexProperty::remove);
                    break;
                default:
                    throw new Status(400, "unknown action " + action);
            }
        }
        return data(new LinkedHashMap<>());
    }

    private Stream<Vertex> queryVertices(GraphState state, JsonObject body) {
        String operator = body.get("operator").getAsString();
        List<String> ids = body.has("vertices") ? strings(body.getAsJsonArray("vertices")) : null;
        Stream<Vertex> found;
        if (operator.equals("vertex")) {
            found = ids == null || ids.isEmpty() ? IteratorUtils.stream(state.graph.vertices())
                    : ids.stream().map(id -> find(state, id)).filter(v -> v != null);
        } else {
            Direction direction = direction(operator.substring(0, operator.length() - 1));
            String[] labels = labels(body).toArray(new String[0]);
            Set<Vertex> neighbours = new LinkedHashSet<>();
            ids.stream().map(id -> find(state, id)).filter(v -> v != null)
                    .forEach(v -> v.vertices(direction, labels).forEachRemaining(neighbours::add));
            found = neighbours.stream();
        }
        return page(found.filter(v -> matches(v, body.getAsJsonArray("vertexFilters"))), body);
    }

    // ---- edges

    private static Object[] edgeId(Map<String, String> query) {
        return new Object[] {query.get("source") + "-" + query.get("target") + "-" + query.get("index")};
    }

    private static Edge edgeOrFail(GraphState state, Map<String, String> query) {
        Iterator<Edge> found = state.graph.edges(edgeId(query));
        if (!found.hasNext()) {
            throw new Status(404, "no edge " + edgeId(query)[0]);
        }
        return found.next();
    }

    private Map<String, Object> edge(Edge edge) {
        String id = edge.id().toString();
        Map<String, List<Object>> properties = new LinkedHashMap<>();
        edge.properties().forEachRemaining(p -> properties.put(p.key(), Collections.singletonList(p.value())));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("source", edge.outVertex().id());
        answer.put("target", edge.inVertex().id());
        answer.put("index", id.substring(id.lastIndexOf('-') + 1));
        answer.put("label", edge.label());
        answer.put("properties", properties);
        return answer;
    }

    private static String addEdge(GraphState state, JsonObject body) {
        Vertex source = vertexOrFail(state, body.get("source").getAsString());
        Vertex target = vertexOrFail(state, body.get("target").getAsString());
        String label = body.get("label").getAsString();
        state.schema.computeIfAbsent(label, l -> new LinkedHashMap<>());
        int index = 0;
        while (state.graph.edges(source.id() + "-" + target.id() + "-" + index).hasNext()) {
            index++;
        }
        Edge edge = source.addEdge(label, target, T.id, source.id() + "-" + target.id() + "-" + index);
        if (body.has("properties")) {
            edgeProperties(state, edge, "update", body);
        }
        return data("index", String.valueOf(index));
    }

    private static String edgeProperties(GraphState state, Edge edge, String action, JsonObject body) {
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("properties").entrySet()) {
            if (action.equals("update")) {
                JsonArray values = entry.getValue().getAsJsonArray();
                edge.property(entry.getKey(), typed(state, edge.label(), entry.getKey(), values.get(values.size() - 1)));
            } else if (action.equals("del_all")) {
                edge.property(entry.getKey()).remove();
            } else {
                throw new Status(400, "unknown action " + action);
            }
        }
        return data(new LinkedHashMap<>());
    }

    private Stream<Edge> queryEdges(GraphState state, JsonObject body) {
        String operator = body.get("operator").getAsString();
        Set<String> labels = labels(body);
        Stream<Edge> found;
        if (operator.equals("edge")) {
            found = IteratorUtils.stream(state.graph.edges());
        } else {
            Set<Edge> edges = new LinkedHashSet<>();
            strings(body.getAsJsonArray("vertices")).stream().map(id -> find(state, id)).filter(v -> v != null)
                    .forEach(v -> v.edges(direction(operator)).forEachRemaining(edges::add));
            found = edges.stream();
        }
        return page(found.filter(e -> labels.isEmpty() || labels.contains(e.label()))
                .filter(e -> matches(e, body.getAsJsonArray("edgeFilters"))), body);
    }

    // ---- filters, sorts and pages

    private static Direction direction(String text) {
        return text.equals("in") ? Direction.IN : text.equals("out") ? Direction.OUT : Direction.BOTH;
    }

    private static Set<String> labels(JsonObject body) {
        return body.has("labels") ? new LinkedHashSet<>(strings(body.getAsJsonArray("labels"))) : Collections.emptySet();
    }

    private static List<Object> values(Element element, String key) {
        List<Object> values = new ArrayList<>();
        element.properties(key).forEachRemaining(p -> values.add(p.value()));
        return values;
    }

    /**
     * Compares a stored value with a value sent as text, as numbers when the stored one is a number.
     */
    private static int compare(Object stored, String given) {
        if (stored instanceof Number) {
            return Double.compare(((Number) stored).doubleValue(), Double.parseDouble(given));
        }
        if (stored instanceof Boolean) {
            return Boolean.compare((Boolean) stored, Boolean.parseBoolean(given));
        }
        return String.valueOf(stored).compareTo(given);
    }

    private static boolean matches(Element element, JsonArray filters) {
        if (filters == null) {
            return true;
        }
        for (JsonElement f : filters) {
            JsonObject filter = f.getAsJsonObject();
            List<Object> have = values(element, filter.get("propertyName").getAsString());
            List<String> given = filter.has("values") ? strings(filter.getAsJsonArray("values")) : Collections.emptyList();
            String predicate = filter.get("predicate").getAsString();
            boolean ok;
            switch (predicate) {
                case "has":
                    ok = !have.isEmpty();
                    break;
                case "hasNot":
                    ok = have.isEmpty();
                    break;
                case "=":
                    ok = have.stream().anyMatch(h -> given.stream().anyMatch(g -> compare(h, g) == 0));
                    break;
                case "!=":
                    ok = have.stream().noneMatch(h -> given.stream().anyMatch(g -> compare(h, g) == 0));
                    break;
                case "<":
                    ok = have.stream().anyMatch(h -> compare(h, given.get(0)) < 0);
                    break;
                case "<=":
                    ok = have.stream().anyMatch(h -> compare(h, given.get(0)) <= 0);
                    break;
                case ">":
                    ok = have.stream().anyMatch(h -> compare(h, given.get(0)) > 0);
                    break;
                case ">=":
                    ok = have.stream().anyMatch(h -> compare(h, given.get(0)) >= 0);
                    break;
                case "range":
                    ok = have.stream().anyMatch(h -> compare(h, given.get(0)) >= 0 && compare(h, given.get(1)) <= 0);
                    break;
                default:
                    throw new Status(400, "unknown predicate " + predicate);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static <E extends Element> Stream<E> page(Stream<E> elements, JsonObject body) {
        if (body.has("sorts")) {
            Comparator<E> order = (a, b) -> 0;
            for (JsonElement s : body.getAsJsonArray("sorts")) {
                String key = s.getAsJsonObject().get("propertyName").getAsString();
                String direction = s.getAsJsonObject().get("orderValue").getAsString();
                Comparator<E> byKey = (a, b) -> compareFirst(values(a, key), values(b, key));
                order = order.thenComparing(direction.equals("decr") || direction.equals("desc") ? byKey.reversed() : byKey);
            }
            elements = elements.sorted(order);
        }
        long offset = body.has("offset") ? body.get("offset").getAsLong() : 0;
        long limit = body.has("limit") ? body.get("limit").getAsLong() : Long.MAX_VALUE;
        return elements.skip(offset).limit(limit);
    }

    private static int compareFirst(List<Object> a, List<Object> b) {
        if (a.isEmpty() || b.isEmpty()) {
            return Boolean.compare(a.isEmpty(), b.isEmpty());
        }
        return compare(a.get(0), String.valueOf(b.get(0)));
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> strings.add(e.getAsString()));
        }
        return strings;
    }

    // ---- mixed index

    private static Index index(GraphState state, String name) {
        Index index = state.indices.get(name);
        if (index == null) {
            throw new Status(404, "no index " + name);
        }
        return index;
    }

    private static Map<String, Object> index(String name, Index index) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("indexName", name);
        answer.put("indexType", index.type);
        answer.put("hasLabel", String.valueOf(index.hasLabel));
        answer.put("indexProperty", index.keys);
        return answer;
    }

    private static String createIndex(GraphState state, JsonObject body) {
        String name = body.get("indexName").getAsString();
        if (state.indices.containsKey(name)) {
            throw new Status(400, "index " + name + " exists");
        }
        Index index = new Index();
        index.type = body.get("indexType").getAsString();
        index.hasLabel = body.has("hasLabel") && body.get("hasLabel").getAsBoolean();
        index.keys.addAll(strings(body.getAsJsonArray("indexProperty")));
        state.indices.put(name, index);
        return data(new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(JsonObject body) {
        return GSON.fromJson(body, Map.class);
    }

    private static List<String> words(Object text) {
        return Arrays.stream(String.valueOf(text).toLowerCase().split("[^\\p{L}\\p{N}]+"))
                .filter(w -> !w.isEmpty()).collect(Collectors.toList());
    }

    /**
     * Answers q=field:words (or q=words over every field) with the documents holding all the words, the
     * score being the share of the field's words that matched, in the shape Elasticsearch answers in.
     */
    private static String search(Index index, Map<String, String> query) {
        String q = query.get("q");
        int colon = q.indexOf(':');
        String field = colon > 0 ? q.substring(0, colon) : null;
        List<String> wanted = words(colon > 0 ? q.substring(colon + 1) : q);
        List<Map<String, Object>> hits = new ArrayList<>();
        index.docs.forEach((id, doc) -> {
            double score = 0;
            for (Map.Entry<String, Object> entry : doc.entrySet()) {
                List<String> have = words(entry.getValue());
                // Elasticsearch's q parameter joins the words with OR by default, so a document
                // holding any one of them matches. Here a document must hold every wanted word in
                // one field.
                if ((field == null || field.equals(entry.getKey())) && !wanted.isEmpty() && have.containsAll(wanted)) {
                    score = Math.max(score, wanted.size() / (double) have.size());
                }
            }
            if (score > 0) {
                Map<String, Object> hit = new LinkedHashMap<>();
                hit.put("_id", id);
                hit.put("_score", score);
                hit.put("_source", doc);
                hits.add(hit);
            }
        });
        hits.sort(Comparator.comparing(h -> -(Double) h.get("_score")));
        int from = Integer.parseInt(query.getOrDefault("from", "0"));
        int size = Integer.parseInt(query.getOrDefault("size", "10"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", hits.size());
        result.put("max_score", hits.isEmpty() ? 0 : hits.get(0).get("_score"));
        result.put("hits", hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())));
        Map<String, Object> answer = new LinkedHashMap<>();
        // Elasticsearch reports the real search time in milliseconds in "took". This stub always
        // answers 1.
        answer.put("took", 1);
        answer.put("hits", result);
        return GSON.toJson(answer);
    }

    // ---- Gremlin over REST

    private String gremlin(GraphState state, String command) {
        List<Object> items;
        try {
            if (engine == null) {
                engine = new GremlinGroovyScriptEngine();
            }
            Bindings bindings = engine.createBindings();
            bindings.put("graph", state.graph);
            bindings.put("g", state.graph.traversal());
            Object result = engine.eval(command, bindings);
            items = result instanceof Traversal ? ((Traversal<?, Object>) result).toList()
                    : result instanceof Iterator ? IteratorUtils.list((Iterator<Object>) result)
                    : result == null ? new ArrayList<>() : Collections.singletonList(result);
        } catch (Exception e) {
            throw new Status(400, "gremlin failed: " + e.getMessage());
        }
        if (!items.isEmpty() && items.stream().allMatch(i -> i instanceof Vertex)) {
            return data("vertices", items.stream().map(i -> vertex((Vertex) i)).collect(Collectors.toList()));
        }
        if (!items.isEmpty() && items.stream().allMatch(i -> i instanceof Edge)) {
            return data("edges", items.stream().map(i -> edge((Edge) i)).collect(Collectors.toList()));
        }
        return GSON.toJson(Collections.singletonMap("results", items.stream().map(GraphApi::plain)
                .collect(Collectors.toList())));
    }

    private static Object plain(Object value) {
        if (value instanceof Element) {
            return ((Element) value).id();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(plain(k)), plain(v)));
            return map;
        }
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            ((Iterable<?>) value).forEach(v -> list.add(plain(v)));
            return list;
        }
        return value;
    }
}
