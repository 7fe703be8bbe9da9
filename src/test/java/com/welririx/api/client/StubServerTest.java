/*
 * Base for the client tests. Each test gets its own server and a client keyed to it, and both are
 * torn down afterwards, so stored traces, scores and models never carry over between tests.
 * Helpers build ingestion batches from JSON text, turn responses into Jackson trees with the
 * client's mapper, and unwrap async stages so that a failure comes back as a value for
 * assertStatus.
 */
package com.welririx.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welririx.api.WelririxApi;
import com.welririx.api.ingestion.IngestionApi.APIIngestionBatchRequest;
import com.welririx.api.model.IngestionBatchRequest;
import com.welririx.api.model.IngestionResponse;
import com.welririx.stub.WelririxStubServer;

import java.util.List;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in server on a free port and builds the client through WelririxApi.builder(). */
abstract class StubServerTest {
    /**
     * Shares the client's mapper, so parsed batches and response trees use the same settings the
     * client uses.
     */
    static final ObjectMapper MAPPER = ApiClient.MAPPER;

    WelririxStubServer server;

    WelririxApi api;

    @BeforeEach
    void start() {
        // The server accepts this key pair for one organization and one project; api authenticates
        // with the matching secret.
        server = WelririxStubServer.start(0, "pk-test", "sk-test", "org-test", List.of("project-1"));
        api = client("sk-test");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Tests pass a different secret here to get a client the server refuses with 401.
     */
    WelririxApi client(String secretKey) {
        return WelririxApi.builder()
                .baseUri(server.baseUri())
                .publicKey("pk-test")
                .secretKey(secretKey)
                .build();
    }

    /** Sends a batch of events given as the JSON of its batch array. */
    IngestionResponse ingest(String batchJson) throws Exception {
        // batchJson must be the text of a JSON array; it is spliced in without escaping.
        IngestionBatchRequest batch =
                MAPPER.readValue("{\"batch\": " + batchJson + "}", IngestionBatchRequest.class);
        return api.ingestion().ingestionBatch(
                APIIngestionBatchRequest.newBuilder().ingestionBatchRequest(batch).build());
    }

    /** An event of the given type whose body is the given JSON object. */
    static String event(String id, String type, String body) {
        // Values are concatenated without escaping, so id and type must not contain quotes and
        // body must already be valid JSON. Every event gets the same timestamp.
        return "{\"id\": \"" + id + "\", \"timestamp\": \"2026-01-01T10:00:00Z\", \"type\": \""
                + type + "\", \"body\": " + body + "}";
    }

    static JsonNode json(Object value) {
        return MAPPER.valueToTree(value);
    }

    /** The stage's value as the blocking form gives it, or the exception it completed with. */
    static Object join(CompletionStage<?> stage) {
        try {
            // join wraps a failure in CompletionException, and returning its cause hands the
            // original exception back as the result. Cancellation is not caught and still throws.
            return stage.toCompletableFuture().join();
        } catch (CompletionException e) {
            return e.getCause();
        }
    }

    static void assertStatus(int status, Object failure) {
        // Fails unless failure is the client exception and its status is exactly the one given.
        assertEquals(status, assertInstanceOf(WelririxApiException.class, failure).status());
    }
}
