/*
 * WelririxStubServer: an in-memory stand-in for the Welririx API server, written from the
 * client's calls alone (the HTTP contract shared with the client), for the tests and the example.
 * It keeps all state in memory, binds to the loopback address and accepts one key pair
 * (HTTP Basic publicKey:secretKey) belonging to one organization with a few projects.
 */
package com.welririx.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Runs each request wholly under the server's monitor: it checks the Basic credentials, splits the
 * path into segments, matches them against ROUTES (at most one "*" segment, captured as the id),
 * and dispatches on the method plus the matched pattern. A thrown Fail becomes a reply with its
 * status and a "message" body, and any other runtime error becomes a 500 reply. Ingestion batches
 * and OTLP spans merge fields into the trace and observation maps, keyed by id. List endpoints
 * filter with predicates built from query parameters, sort, and then cut one page, or a cursor
 * window for v2 observations. Sessions are rebuilt from the traces' sessionIds on every call, and
 * deleting a trace also drops its observations and scores.
 */
public final class WelririxStubServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String[] ROUTES = {"ingestion", "traces", "traces/*", "sessions", "sessions/*",
        "v2/observations", "observations", "observations/*", "scores", "scores/*", "v2/scores", "v2/scores/*",
        "models", "models/*", "llm-connections", "llm-connections/*", "organizations/apiKeys",
        "organizations/projects", "organizations/memberships", "projects/*/memberships", "metrics",
        "otel/v1/traces"};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String publicKey, secretKey, organizationId, started = now();
    private final List<String> projectIds;
    // All maps are guarded by this server's monitor (every request runs synchronized on it).
    private final Map<String, ObjectNode> traces = new LinkedHashMap<>(), observations = new LinkedHashMap<>(),
        scores = new LinkedHashMap<>(), models = new LinkedHashMap<>(), connections = new LinkedHashMap<>(),
        orgMembers = new LinkedHashMap<>();
    private final Map<String, Map<String, ObjectNode>> projectMembers = new LinkedHashMap<>();

    private record Reply(int status, JsonNode body) {}

    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private WelririxStubServer(int port, String publicKey, String secretKey, String organizationId,
                               List<String> projectIds) throws IOException {
        this.publicKey = publicKey;
        this.secretKey = secretKey;
        this.organizationId = organizationId;
        this.projectIds = List.copyOf(projectIds);
        projectIds.forEach(p -> projectMembers.put(p, new LinkedHashMap<>()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static WelririxStubServer start(int port, String publicKey, String secretKey, String organizationId,
                                           List<String> projectIds) {
        try {
            return new WelririxStubServer(port, publicKey, secretKey, organizationId, projectIds);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public URI baseUri() {
        return URI.create("http://localhost:" + port());
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Args: port publicKey secretKey [projectId...]; runs until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String pk = args.length > 1 ? args[1] : "pk-local", sk = args.length > 2 ? args[2] : "sk-local";
        List<String> projects = args.length > 3 ? Arrays.asList(args).subList(3, args.length) : List.of("project-1");
        System.out.println(start(port, pk, sk, "org-1", projects).baseUri());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        synchronized (this) {
            Reply r;
            try {
                if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                    throw new Fail(401, "missing or wrong API key");
                }
                String[] segments = Arrays.stream(ex.getRequestURI().getPath().split("/"))
                    .filter(s -> !s.isEmpty()).toArray(String[]::new);
                r = route(ex.getRequestMethod(), segments, query(ex.getRequestURI().getRawQuery()), ex);
            } catch (Fail f) {
                r = new Reply(f.status, MAPPER.createObjectNode().put("message", f.getMessage()));
            } catch (RuntimeException e) {
                r = new Reply(500, MAPPER.createObjectNode().put("message", String.valueOf(e)));
            }
            status = r.status();
            out = r.body() == null ? null : MAPPER.writeValueAsBytes(r.body());
        }
        if (out != null) {
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        ex.sendResponseHeaders(status, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        }
        ex.close();
    }

    private boolean authorized(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        try {
            String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            return pair.equals(publicKey + ":" + secretKey);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private Reply route(String method, String[] segments, Map<String, List<String>> q, HttpExchange ex) {
        String route = null, id = null;
        for (String r : ROUTES) {
            String[] pattern = r.split("/");
            boolean match = pattern.length == segments.length;
            String star = null;
            for (int i = 0; match && i < pattern.length; i++) {
                if (pattern[i].equals("*")) {
                    star = segments[i];
                } else {
                    match = pattern[i].equals(segments[i]);
                }
            }
            if (match) {
                route = r;
                id = star;
                break;
            }
        }
        if (route == null) {
            throw new Fail(404, "no such path");
        }
        return switch (method + " " + route) {
            case "POST ingestion" -> new Reply(207, ingest(body(ex)));
            case "GET traces" -> ok(traceList(q));
            case "DELETE traces" -> ok(traceDeleteMany(body(ex)));
            case "GET traces/*" -> ok(traceGet(id));
            case "DELETE traces/*" -> ok(traceDelete(id));
            case "GET sessions" -> ok(page(sessions().stream()
                .filter(time(q, "fromTimestamp", "toTimestamp", "createdAt").and(envs(q))).toList(), q));
            case "GET sessions/*" -> ok(sessionGet(id));
            case "GET v2/observations" -> ok(observationsV2(q));
            case "GET observations" -> ok(page(observationList(q), q));
            case "GET observations/*" -> ok(found(observations, id, "observation"));
            case "POST scores" -> ok(MAPPER.createObjectNode().put("id", saveScore(body(ex), null)));
            case "DELETE scores/*" -> {
                found(scores, id, "score");
                scores.remove(id);
                yield new Reply(204, null);
            }
            case "GET v2/scores" -> ok(scoreList(q));
            case "GET v2/scores/*" -> ok(found(scores, id, "score"));
            case "POST models" -> ok(modelCreate(body(ex)));
            case "GET models" -> ok(page(new ArrayList<>(models.values()), q));
            case "GET models/*" -> ok(found(models, id, "model"));
            case "DELETE models/*" -> {
                found(models, id, "model");
                models.remove(id);
                yield new Reply(204, null);
            }
            case "PUT llm-connections" -> ok(connectionUpsert(body(ex)));
            case "GET llm-connections" -> ok(page(new ArrayList<>(connections.values()), q));
            case "DELETE llm-connections/*" -> {
                found(connections, id, "LLM connection");
                connections.remove(id);
                yield ok(message("LLM connection deleted"));
            }
            case "GET organizations/apiKeys" -> ok(apiKeys());
            case "GET organizations/projects" -> ok(projects());
            case "GET organizations/memberships" -> ok(members(orgMembers));
            case "PUT organizations/memberships" -> ok(memberPut(orgMembers, body(ex)));
            case "DELETE organizations/memberships" -> ok(memberDelete(orgMembers, body(ex)));
            case "GET projects/*/memberships" -> ok(members(membersOf(id)));
            case "PUT projects/*/memberships" -> ok(memberPut(membersOf(id), body(ex)));
            case "DELETE projects/*/memberships" -> ok(memberDelete(membersOf(id), body(ex)));
            case "GET metrics" -> ok(metrics(q));
            case "POST otel/v1/traces" -> ok(otel(body(ex)));
            default -> throw new Fail(405, "method " + method + " not allowed on /" + route);
        };
    }

    private static Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    private static ObjectNode message(String text) {
        return MAPPER.createObjectNode().put("message", text);
    }

    private static ObjectNode body(HttpExchange ex) {
        try (InputStream in = ex.getRequestBody()) {
            JsonNode n = MAPPER.readTree(in);
            if (n == null || !n.isObject()) {
                throw new Fail(400, "body must be a JSON object");
            }
            return (ObjectNode) n;
        } catch (IOException e) {
            throw new Fail(400, "body is not JSON");
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                if (!kv.isEmpty()) {
                    int i = kv.indexOf('=');
                    q.computeIfAbsent(decode(i < 0 ? kv : kv.substring(0, i)), k -> new ArrayList<>())
                        .add(i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "bad query encoding: " + s);
        }
    }

    // ---- small helpers ----

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).toString();
    }

    private static String text(JsonNode n, String field) {
        JsonNode v = n == null ? null : n.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    private static String one(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null ? null : v.get(0);
    }

    private static List<String> all(Map<String, List<String>> q, String name) {
        return q.getOrDefault(name, List.of());
    }

    private static int number(Map<String, List<String>> q, String name, int fallback) {
        String v = one(q, name);
        try {
            int n = v == null ? fallback : Integer.parseInt(v);
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException e) {
            // falls through to the 400 below
        }
        throw new Fail(400, name + " must be a positive integer");
    }

    private static Instant instant(String s) {
        if (s == null) {
            return null;
        }
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    private static Instant timeParam(String name, String value) {
        Instant t = instant(value);
        if (value != null && t == null) {
            throw new Fail(400, name + " is not an ISO-8601 date-time: " + value);
        }
        return t;
    }

    private static boolean within(Instant t, Instant from, Instant to) {
        return (from == null || t != null && !t.isBefore(from)) && (to == null || t != null && t.isBefore(to));
    }

    private static String display(String secret) {
        return "..." + (secret.length() > 4 ? secret.substring(secret.length() - 4) : "");
    }

    private static ObjectNode found(Map<String, ObjectNode> store, String id, String what) {
        ObjectNode n = store.get(id);
        if (n == null) {
            throw new Fail(404, what + " not found: " + id);
        }
        return n;
    }

    private static boolean hasAll(JsonNode item, List<String> wanted) {
        Set<String> have = new HashSet<>();
        if (item != null) {
            item.path("tags").forEach(t -> have.add(t.asText()));
        }
        return have.containsAll(wanted);
    }

    /** Orders nulls first, numbers as numbers, date-times as instants, the rest as text. */
    private static Comparator<ObjectNode> by(String field) {
        return (x, y) -> {
            JsonNode a = x.get(field), b = y.get(field);
            boolean na = a == null || a.isNull(), nb = b == null || b.isNull();
            if (na || nb) {
                return Boolean.compare(!na, !nb);
            }
            if (a.isNumber() && b.isNumber()) {
                return Double.compare(a.asDouble(), b.asDouble());
            }
            Instant ia = instant(a.asText()), ib = instant(b.asText());
            return ia != null && ib != null ? ia.compareTo(ib) : a.asText().compareTo(b.asText());
        };
    }

    // ---- filters (query parameters named like the item's fields) ----

    private static Predicate<ObjectNode> equal(Map<String, List<String>> q, String... names) {
        Predicate<ObjectNode> f = x -> true;
        for (String n : names) {
            String v = one(q, n);
            if (v != null) {
                f = f.and(x -> v.equals(text(x, n)));
            }
        }
        return f;
    }

    private static Predicate<ObjectNode> envs(Map<String, List<String>> q) {
        List<String> e = all(q, "environment");
        return x -> e.isEmpty() || e.contains(text(x, "environment"));
    }

    private static Predicate<ObjectNode> time(Map<String, List<String>> q, String from, String to, String field) {
        Instant f = timeParam(from, one(q, from)), t = timeParam(to, one(q, to));
        return x -> within(instant(text(x, field)), f, t);
    }

    /** The "filter" parameter: a JSON array of {"column","operator":"=","value"}. */
    private static Predicate<ObjectNode> filter(Map<String, List<String>> q) {
        String s = one(q, "filter");
        Predicate<ObjectNode> f = x -> true;
        if (s == null || s.isBlank()) {
            return f;
        }
        JsonNode list;
        try {
            list = MAPPER.readTree(s);
        } catch (IOException e) {
            throw new Fail(400, "filter is not JSON");
        }
        if (list == null || !list.isArray()) {
            throw new Fail(400, "filter must be a JSON array");
        }
        for (JsonNode c : list) {
            String column = text(c, "column"), value = text(c, "value");
            if (column == null || value == null || !"=".equals(text(c, "operator"))) {
                throw new Fail(400, "unsupported filter condition: " + c);
            }
            f = f.and(x -> value.equals(text(x, column)));
        }
        return f;
    }

    /** A filter on a field of the item's trace (e.g. userId). */
    private Predicate<ObjectNode> viaTrace(Map<String, List<String>> q, String name) {
        String v = one(q, name);
        return x -> v == null || v.equals(text(traces.get(text(x, "traceId")), name));
    }

    private static ObjectNode page(List<? extends JsonNode> items, Map<String, List<String>> q) {
        int page = number(q, "page", 1), limit = number(q, "limit", 50);
        ObjectNode r = MAPPER.createObjectNode();
        ArrayNode data = r.putArray("data");
        items.stream().skip((long) (page - 1) * limit).limit(limit).forEach(data::add);
        r.putObject("meta").put("page", page).put("limit", limit).put("totalItems", items.size())
            .put("totalPages", (items.size() + limit - 1) / limit);
        return r;
    }

    // ---- ingestion ----

    private JsonNode ingest(ObjectNode body) {
        JsonNode batch = body.get("batch");
        if (batch == null || !batch.isArray()) {
            throw new Fail(400, "batch must be an array");
        }
        ObjectNode r = MAPPER.createObjectNode();
        ArrayNode ok = r.putArray("successes"), errors = r.putArray("errors");
        for (JsonNode e : batch) {
            String id = text(e, "id");
            JsonNode b = e.get("body");
            String error = id == null ? "event without id"
                : b == null || !b.isObject() ? "event without body"
                : store(text(e, "type"), (ObjectNode) b, text(e, "timestamp"));
            if (error == null) {
                ok.addObject().put("id", id).put("status", 201);
            } else {
                errors.addObject().put("id", id).put("status", 400).put("message", error);
            }
        }
        return r;
    }

    /** Stores one event's body; answers an error message, or null when stored. */
    private String store(String type, ObjectNode body, String eventTime) {
        if ("sdk-log".equals(type)) {
            return null;
        }
        if ("score-create".equals(type)) {
            saveScore(body, eventTime);
            return null;
        }
        String kind = type == null ? null : switch (type) {
            case "trace-create" -> "TRACE";
            case "span-create", "span-update" -> "SPAN";
            case "generation-create", "generation-update" -> "GENERATION";
            case "event-create" -> "EVENT";
            case "observation-create", "observation-update" -> "";
            default -> null;
        };
        if (kind == null) {
            return "unknown event type: " + type;
        }
        String id = text(body, "id");
        if (id == null) {
            return "body without id";
        }
        String time = eventTime != null ? eventTime : now();
        ObjectNode x = (kind.equals("TRACE") ? traces : observations)
            .computeIfAbsent(id, k -> MAPPER.createObjectNode());
        body.properties().forEach(f -> {
            if (!f.getValue().isNull()) {
                x.set(f.getKey(), f.getValue().deepCopy());
            }
        });
        if (kind.equals("TRACE")) {
            x.putIfAbsent("timestamp", MAPPER.getNodeFactory().textNode(time));
        } else {
            if (!kind.isEmpty() || !x.hasNonNull("type")) {
                x.put("type", kind.isEmpty() ? "SPAN" : kind);
            }
            x.putIfAbsent("startTime", MAPPER.getNodeFactory().textNode(time));
        }
        return null;
    }

    private String saveScore(ObjectNode body, String eventTime) {
        ObjectNode s = body.deepCopy();
        if (!s.hasNonNull("id")) {
            s.put("id", UUID.randomUUID().toString());
        }
        if (!s.hasNonNull("dataType")) {
            JsonNode v = s.path("value");
            s.put("dataType", v.isTextual() ? "CATEGORICAL" : v.isBoolean() ? "BOOLEAN" : "NUMERIC");
        }
        if (!s.hasNonNull("timestamp")) {
            s.put("timestamp", eventTime != null ? eventTime : now());
        }
        scores.put(s.get("id").asText(), s);
        return s.get("id").asText();
    }

    // ---- traces and sessions ----

    private JsonNode traceList(Map<String, List<String>> q) {
        List<String> tags = all(q, "tags");
        Predicate<ObjectNode> f = equal(q, "userId", "name", "sessionId", "version", "release")
            .and(time(q, "fromTimestamp", "toTimestamp", "timestamp")).and(envs(q)).and(filter(q))
            .and(x -> hasAll(x, tags));
        String order = Objects.requireNonNullElse(one(q, "orderBy"), "timestamp.desc");
        int dot = order.lastIndexOf('.');
        String dir = order.substring(dot + 1);
        if (dot < 1 || !dir.equals("asc") && !dir.equals("desc")) {
            throw new Fail(400, "orderBy must be field.asc or field.desc");
        }
        Comparator<ObjectNode> c = by(order.substring(0, dot));
        return page(traces.values().stream().filter(f).sorted(dir.equals("asc") ? c : c.reversed()).toList(), q);
    }

    private JsonNode traceGet(String id) {
        ObjectNode t = found(traces, id, "trace").deepCopy();
        t.putArray("observations").addAll(observations.values().stream()
            .filter(o -> id.equals(text(o, "traceId"))).sorted(by("startTime")).toList());
        t.putArray("scores").addAll(scores.values().stream().filter(s -> id.equals(text(s, "traceId"))).toList());
        return t;
    }

    private JsonNode traceDelete(String id) {
        found(traces, id, "trace");
        deleteTrace(id);
        return message("trace deleted");
    }

    private JsonNode traceDeleteMany(ObjectNode body) {
        JsonNode ids = body.get("traceIds");
        if (ids == null || !ids.isArray()) {
            throw new Fail(400, "traceIds must be an array");
        }
        ids.forEach(i -> deleteTrace(i.asText()));
        return message("traces deleted");
    }

    private void deleteTrace(String id) {
        traces.remove(id);
        observations.values().removeIf(o -> id.equals(text(o, "traceId")));
        scores.values().removeIf(s -> id.equals(text(s, "traceId")));
    }

    /** Sessions in order of creation: the distinct sessionIds of the traces. */
    private List<ObjectNode> sessions() {
        Map<String, ObjectNode> s = new LinkedHashMap<>();
        traces.values().stream().filter(t -> t.hasNonNull("sessionId")).sorted(by("timestamp"))
            .forEach(t -> s.computeIfAbsent(text(t, "sessionId"), k -> {
                ObjectNode n = MAPPER.createObjectNode().put("id", k).put("createdAt", text(t, "timestamp"));
                return t.hasNonNull("environment") ? n.set("environment", t.get("environment")) : n;
            }));
        return new ArrayList<>(s.values());
    }

    private JsonNode sessionGet(String id) {
        ObjectNode s = sessions().stream().filter(x -> id.equals(text(x, "id"))).findFirst()
            .orElseThrow(() -> new Fail(404, "session not found: " + id));
        s.putArray("traces").addAll(traces.values().stream()
            .filter(t -> id.equals(text(t, "sessionId"))).sorted(by("timestamp")).toList());
        return s;
    }

    // ---- observations ----

    private List<ObjectNode> observationList(Map<String, List<String>> q) {
        Predicate<ObjectNode> f = equal(q, "name", "type", "traceId", "level", "parentObservationId", "version")
            .and(viaTrace(q, "userId")).and(envs(q)).and(time(q, "fromStartTime", "toStartTime", "startTime"))
            .and(filter(q));
        return observations.values().stream().filter(f).sorted(by("startTime")).toList();
    }

    private JsonNode observationsV2(Map<String, List<String>> q) {
        int limit = number(q, "limit", 50), from = 0;
        String cursor = one(q, "cursor");
        if (cursor != null) {
            try {
                from = Integer.parseInt(new String(Base64.getUrlDecoder().decode(cursor), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Fail(400, "bad cursor");
            }
        }
        List<ObjectNode> items = observationList(q);
        ObjectNode r = MAPPER.createObjectNode();
        r.putArray("data").addAll(items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size())));
        ObjectNode meta = r.putObject("meta");
        if (from + limit < items.size()) {
            meta.put("cursor", Base64.getUrlEncoder().withoutPadding().encodeToString(
                String.valueOf(from + limit).getBytes(StandardCharsets.UTF_8)));
        }
        return r;
    }

    // ---- scores ----

    private JsonNode scoreList(Map<String, List<String>> q) {
        Predicate<ObjectNode> f = equal(q, "name", "source", "configId", "sessionId", "datasetRunId", "traceId",
                "observationId", "queueId", "dataType")
            .and(viaTrace(q, "userId")).and(time(q, "fromTimestamp", "toTimestamp", "timestamp")).and(envs(q))
            .and(filter(q));
        String op = one(q, "operator");
        if (op != null) {
            double v;
            try {
                v = Double.parseDouble(Objects.requireNonNull(one(q, "value"), "value"));
            } catch (NumberFormatException | NullPointerException e) {
                throw new Fail(400, "operator needs a numeric value");
            }
            if (!List.of("<", ">", "<=", ">=", "=", "!=").contains(op)) {
                throw new Fail(400, "unknown operator: " + op);
            }
            f = f.and(x -> {
                if (!x.path("value").isNumber()) {
                    return false;
                }
                double s = x.get("value").asDouble();
                return switch (op) {
                    case "<" -> s < v;
                    case ">" -> s > v;
                    case "<=" -> s <= v;
                    case ">=" -> s >= v;
                    case "=" -> s == v;
                    default -> s != v;
                };
            });
        }
        String ids = one(q, "scoreIds");
        if (ids != null) {
            Set<String> set = Arrays.stream(ids.split(",")).map(String::trim).collect(Collectors.toSet());
            f = f.and(x -> set.contains(text(x, "id")));
        }
        List<String> tags = all(q, "traceTags");
        if (!tags.isEmpty()) {
            f = f.and(x -> hasAll(traces.get(text(x, "traceId")), tags));
        }
        return page(scores.values().stream().filter(f).sorted(by("timestamp").reversed()).toList(), q);
    }

    // ---- models and LLM connections ----

    private JsonNode modelCreate(ObjectNode body) {
        ObjectNode m = MAPPER.createObjectNode().put("id", UUID.randomUUID().toString());
        body.properties().forEach(f -> {
            if (!f.getKey().equals("id")) {
                m.set(f.getKey(), f.getValue());
            }
        });
        models.put(text(m, "id"), m);
        return m;
    }

    private JsonNode connectionUpsert(ObjectNode body) {
        String provider = text(body, "provider"), secret = text(body, "secretKey");
        if (provider == null || secret == null || !body.hasNonNull("adapter")) {
            throw new Fail(400, "provider, adapter and secretKey are required");
        }
        ObjectNode old = connections.values().stream().filter(c -> provider.equals(text(c, "provider")))
            .findFirst().orElse(null);
        String time = now();
        ObjectNode c = MAPPER.createObjectNode()
            .put("id", old == null ? UUID.randomUUID().toString() : text(old, "id"));
        for (String f : List.of("provider", "adapter", "baseURL", "customModels", "withDefaultModels", "config")) {
            if (body.hasNonNull(f)) {
                c.set(f, body.get(f));
            }
        }
        ArrayNode keys = c.putArray("extraHeaderKeys");
        body.path("extraHeaders").properties().forEach(h -> keys.add(h.getKey()));
        c.put("displaySecretKey", display(secret)).put("createdAt", old == null ? time : text(old, "createdAt"))
            .put("updatedAt", time);
        connections.put(text(c, "id"), c);
        return c;
    }

    // ---- organization, projects, memberships ----

    private JsonNode apiKeys() {
        ObjectNode r = MAPPER.createObjectNode();
        r.putArray("apiKeys").addObject().put("id", "api-key-1").put("publicKey", publicKey)
            .put("displaySecretKey", display(secretKey)).put("createdAt", started)
            .put("note", "key pair of the stand-in server");
        return r;
    }

    private JsonNode projects() {
        ObjectNode r = MAPPER.createObjectNode();
        ArrayNode list = r.putArray("projects");
        projectIds.forEach(p -> list.addObject().put("id", p).put("name", p).put("organizationId", organizationId));
        return r;
    }

    private Map<String, ObjectNode> membersOf(String projectId) {
        Map<String, ObjectNode> m = projectMembers.get(projectId);
        if (m == null) {
            throw new Fail(404, "project not found: " + projectId);
        }
        return m;
    }

    private static JsonNode members(Map<String, ObjectNode> m) {
        ObjectNode r = MAPPER.createObjectNode();
        r.putArray("memberships").addAll(m.values());
        return r;
    }

    private static JsonNode memberPut(Map<String, ObjectNode> m, ObjectNode body) {
        String user = text(body, "userId"), role = text(body, "role");
        if (user == null || role == null) {
            throw new Fail(400, "userId and role are required");
        }
        ObjectNode n = MAPPER.createObjectNode().put("userId", user).put("role", role);
        m.put(user, n);
        return n;
    }

    private static JsonNode memberDelete(Map<String, ObjectNode> m, ObjectNode body) {
        String user = text(body, "userId");
        if (user == null) {
            throw new Fail(400, "userId is required");
        }
        if (m.remove(user) == null) {
            throw new Fail(404, "no membership for user " + user);
        }
        return message("membership deleted").put("userId", user);
    }

    // ---- metrics ----

    private JsonNode metrics(Map<String, List<String>> q) {
        JsonNode query;
        try {
            query = MAPPER.readTree(Objects.requireNonNull(one(q, "query"), "query"));
        } catch (IOException | NullPointerException e) {
            throw new Fail(400, "query must be a JSON object");
        }
        if (query == null || !query.isObject()) {
            throw new Fail(400, "query must be a JSON object");
        }
        String view = String.valueOf(text(query, "view"));
        Collection<ObjectNode> items = switch (view) {
            case "traces" -> traces.values();
            case "observations" -> observations.values();
            case "scores" -> scores.values();
            default -> throw new Fail(400, "unknown view: " + view);
        };
        String timeField = view.equals("observations") ? "startTime" : "timestamp";
        Instant from = timeParam("fromTimestamp", text(query, "fromTimestamp"));
        Instant to = timeParam("toTimestamp", text(query, "toTimestamp"));
        List<String> dims = new ArrayList<>();
        query.path("dimensions").forEach(d -> dims.add(d.path("field").asText()));
        for (JsonNode m : query.path("metrics")) {
            if (!List.of("count", "sum").contains(m.path("aggregation").asText())) {
                throw new Fail(400, "unsupported aggregation: " + m.path("aggregation").asText());
            }
        }
        Map<String, List<ObjectNode>> groups = new TreeMap<>();
        items.stream().filter(x -> within(instant(text(x, timeField)), from, to)).forEach(x -> groups.computeIfAbsent(
            dims.stream().map(d -> Objects.toString(text(x, d), "")).collect(Collectors.joining("\0")),
            k -> new ArrayList<>()).add(x));
        ObjectNode r = MAPPER.createObjectNode();
        ArrayNode data = r.putArray("data");
        for (List<ObjectNode> g : groups.values()) {
            ObjectNode row = data.addObject();
            dims.forEach(d -> row.set(d, g.get(0).get(d)));
            for (JsonNode m : query.path("metrics")) {
                String measure = m.path("measure").asText(), agg = m.path("aggregation").asText();
                if (agg.equals("count")) {
                    row.put(measure + "_" + agg, g.size());
                } else {
                    row.put(measure + "_" + agg, g.stream().mapToDouble(x -> x.path(measure).asDouble()).sum());
                }
            }
        }
        return r;
    }

    // ---- OpenTelemetry (OTLP/JSON) ----

    private JsonNode otel(ObjectNode body) {
        JsonNode rs = body.get("resourceSpans");
        if (rs == null || !rs.isArray()) {
            throw new Fail(400, "resourceSpans must be an array");
        }
        for (JsonNode r : rs) {
            for (JsonNode ss : r.path("scopeSpans")) {
                for (JsonNode sp : ss.path("spans")) {
                    String id = text(sp, "spanId"), traceId = text(sp, "traceId"), parent = text(sp, "parentSpanId");
                    String name = text(sp, "name"), start = nanos(sp.get("startTimeUnixNano"));
                    String end = nanos(sp.get("endTimeUnixNano"));
                    if (id == null || traceId == null) {
                        throw new Fail(400, "span without spanId or traceId");
                    }
                    boolean root = parent == null || parent.isEmpty();
                    ObjectNode o = observations.computeIfAbsent(id, k -> MAPPER.createObjectNode())
                        .put("id", id).put("traceId", traceId).put("type", "SPAN");
                    if (!root) {
                        o.put("parentObservationId", parent);
                    }
                    if (name != null) {
                        o.put("name", name);
                    }
                    o.put("startTime", start != null ? start : now());
                    if (end != null) {
                        o.put("endTime", end);
                    }
                    ObjectNode t = traces.computeIfAbsent(traceId, k -> MAPPER.createObjectNode().put("id", k)
                        .put("timestamp", text(o, "startTime")));
                    if (root && !t.hasNonNull("name")) {
                        t.put("timestamp", text(o, "startTime"));
                        if (name != null) {
                            t.put("name", name);
                        }
                    }
                }
            }
        }
        return MAPPER.createObjectNode();
    }

    private static String nanos(JsonNode n) {
        if (n == null || n.isNull()) {
            return null;
        }
        try {
            long v = n.isNumber() ? n.asLong() : Long.parseLong(n.asText());
            return OffsetDateTime.ofInstant(Instant.ofEpochSecond(0, v), ZoneOffset.UTC).toString();
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad unix-nano time: " + n);
        }
    }
}
