/*
 * Checks tracing reads and writes against a server loaded before each test with TRACES: three
 * traces in two sessions, three observations, one score and a log event. Every test starts from
 * that same data, because the base class starts a fresh server and JUnit runs that superclass
 * setup before ingestTraces. Assertions read responses as Jackson trees and check ids, page meta
 * and cursors. The async tests expect each stage to join to the same value as the blocking call,
 * or to the exception with its status.
 */
package com.welririx.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.welririx.api.ingestion.IngestionApi.APIIngestionBatchRequest;
import com.welririx.api.legacyObservationsV1.LegacyObservationsV1Api.APILegacyObservationsV1GetManyRequest;
import com.welririx.api.legacyObservationsV1.LegacyObservationsV1Api.APILegacyObservationsV1GetRequest;
import com.welririx.api.model.IngestionBatchRequest;
import com.welririx.api.model.TraceDeleteMultipleRequest;
import com.welririx.api.observations.ObservationsApi.APIObservationsGetManyRequest;
import com.welririx.api.sessions.SessionsApi.APISessionsGetRequest;
import com.welririx.api.sessions.SessionsApi.APISessionsListRequest;
import com.welririx.api.trace.TraceApi.APITraceDeleteMultipleRequest;
import com.welririx.api.trace.TraceApi.APITraceDeleteRequest;
import com.welririx.api.trace.TraceApi.APITraceGetRequest;
import com.welririx.api.trace.TraceApi.APITraceListRequest;

import java.time.OffsetDateTime;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TracingCallsTest extends StubServerTest {

    /**
     * t1 and t2 share user u1 and session s1. Only t1 has tags and environment prod; t2 is dev and
     * t3 has no environment. o2 is a child of o1, o3 sits on t2, and e8 later sets o1's endTime.
     * The score and sdk-log events make the batch cover kinds other than traces and observations,
     * and ScoresModelsConnectionsTest reuses the same batch.
     */
    static final String TRACES = "["
            + event("e1", "trace-create", """
                {"id": "t1", "name": "chat", "userId": "u1", "sessionId": "s1", "tags": ["a", "b"],
                 "environment": "prod", "timestamp": "2026-01-01T10:00:00Z"}""") + ","
            + event("e2", "trace-create", """
                {"id": "t2", "name": "chat", "userId": "u1", "sessionId": "s1",
                 "environment": "dev", "timestamp": "2026-01-01T11:00:00Z"}""") + ","
            + event("e3", "trace-create", """
                {"id": "t3", "name": "search", "userId": "u2", "sessionId": "s2",
                 "timestamp": "2026-01-01T12:00:00Z"}""") + ","
            + event("e4", "span-create", """
                {"id": "o1", "traceId": "t1", "name": "retrieve", "startTime": "2026-01-01T10:00:01Z"}""") + ","
            + event("e5", "generation-create", """
                {"id": "o2", "traceId": "t1", "parentObservationId": "o1", "name": "llm",
                 "startTime": "2026-01-01T10:00:02Z"}""") + ","
            + event("e6", "event-create", """
                {"id": "o3", "traceId": "t2", "name": "click", "startTime": "2026-01-01T11:00:01Z"}""") + ","
            + event("e7", "score-create", """
                {"id": "sc1", "traceId": "t1", "name": "quality", "value": 0.9}""") + ","
            + event("e8", "span-update", """
                {"id": "o1", "traceId": "t1", "endTime": "2026-01-01T10:00:05Z"}""") + ","
            + event("e9", "sdk-log", """
                {"log": "flushed"}""") + "]";

    @BeforeEach
    void ingestTraces() throws Exception {
        // Runs after the base class's setup, so server and api already exist.
        ingest(TRACES);
    }

    @Test
    void ingestionStoresEachKindAndReportsTheEventItCannotStore() throws Exception {
        // The middle event has no body, so the server must store the other two and report that one
        // by its id under errors.
        JsonNode answer = json(ingest("["
                + event("e10", "trace-create", "{\"id\": \"t4\", \"name\": \"late\"}") + ","
                + "{\"id\": \"bad\", \"timestamp\": \"2026-01-01T10:00:00Z\", \"type\": \"span-create\"},"
                + event("e11", "observation-create", "{\"id\": \"o4\", \"traceId\": \"t4\", \"type\": \"EVENT\"}")
                + "]"));

        assertEquals(List.of("e10", "e11"), answer.path("successes").findValuesAsText("id"));
        assertEquals("bad", answer.path("errors").path(0).path("id").asText());
        // The three preloaded traces plus t4.
        assertEquals(4, json(api.trace().traceList(APITraceListRequest.newBuilder().build()))
                .path("meta").path("totalItems").asInt());
        JsonNode o4 = json(api.legacyObservationsV1().legacyObservationsV1Get(
                APILegacyObservationsV1GetRequest.newBuilder().observationId("o4").build()));
        // observation-create takes its kind from the type field in the body.
        assertEquals("EVENT", o4.path("type").asText());
        // span-update merged its endTime into the span that span-create stored
        JsonNode o1 = json(api.legacyObservationsV1().legacyObservationsV1Get(
                APILegacyObservationsV1GetRequest.newBuilder().observationId("o1").build()));
        // The name set by span-create is still there, so the update merged its fields into the
        // span rather than replacing it.
        assertEquals("retrieve", o1.path("name").asText());
        assertEquals("2026-01-01T10:00:05Z", o1.path("endTime").asText());
    }

    @Test
    void traceListAppliesFiltersAndPages() {
        // u1 owns t1 and t2: at one per page that makes two items and two pages, and page 2 holds
        // one.
        JsonNode page2 = json(api.trace().traceList(
                APITraceListRequest.newBuilder().userId("u1").limit(1).page(2).build()));
        assertEquals(1, page2.path("data").size());
        assertEquals(2, page2.path("meta").path("totalItems").asInt());
        assertEquals(2, page2.path("meta").path("totalPages").asInt());

        // Both filters apply together: t2 is dev but lacks tag a, so only t1 remains.
        JsonNode tagged = json(api.trace().traceList(
                APITraceListRequest.newBuilder().tags(List.of("a")).environment(List.of("prod", "dev")).build()));
        assertEquals(List.of("t1"), tagged.path("data").findValuesAsText("id"));
        // Both chat traces are stamped before the upper bound, and t3 is excluded by its name.
        JsonNode early = json(api.trace().traceList(APITraceListRequest.newBuilder()
                .toTimestamp(OffsetDateTime.parse("2026-01-01T11:30:00Z")).name("chat").build()));
        assertEquals(2, early.path("data").size());
    }

    @Test
    void traceGetHoldsItsObservationsAndScores() {
        // t1 must hold o1 and o2, with o2 counted even though it is nested under o1, plus sc1.
        JsonNode trace = json(api.trace().traceGet(APITraceGetRequest.newBuilder().traceId("t1").build()));
        assertEquals("chat", trace.path("name").asText());
        // Sorted, because the order of observations within a trace is not asserted.
        assertEquals(List.of("o1", "o2"), trace.path("observations").findValuesAsText("id").stream().sorted().toList());
        assertEquals("quality", trace.path("scores").path(0).path("name").asText());
    }

    @Test
    void traceDeleteAndDeleteMultiple() {
        // A single delete removes t1, so a get on it now fails with 404.
        api.trace().traceDelete(APITraceDeleteRequest.newBuilder().traceId("t1").build());
        WelririxApiException gone = assertThrows(WelririxApiException.class, () -> api.trace().traceGet(
                APITraceGetRequest.newBuilder().traceId("t1").build()));
        assertEquals(404, gone.status());

        // traceIds goes in as an additional property; removing t2 and t3 leaves no traces at all.
        api.trace().traceDeleteMultiple(APITraceDeleteMultipleRequest.newBuilder().traceDeleteMultipleRequest(
                TraceDeleteMultipleRequest.builder().build().putAdditionalProperty("traceIds", List.of("t2", "t3")))
                .build());
        assertEquals(0, json(api.trace().traceList(APITraceListRequest.newBuilder().build()))
                .path("meta").path("totalItems").asInt());
    }

    @Test
    void sessionsListAndGet() {
        JsonNode sessions = json(api.sessions().sessionsList(APISessionsListRequest.newBuilder().build()));
        // Sessions come from the sessionId on each trace, and s1 gathers t1 and t2.
        assertEquals(List.of("s1", "s2"), sessions.path("data").findValuesAsText("id").stream().sorted().toList());
        JsonNode s1 = json(api.sessions().sessionsGet(APISessionsGetRequest.newBuilder().sessionId("s1").build()));
        assertEquals(List.of("t1", "t2"), s1.path("traces").findValuesAsText("id").stream().sorted().toList());
    }

    @Test
    void observationsPageByCursor() {
        // With three observations and limit 2, the first page must hold o1 and o2 in that order
        // and carry a cursor.
        JsonNode first = json(api.observations().observationsGetMany(
                APIObservationsGetManyRequest.newBuilder().limit(2).build()));
        assertEquals(List.of("o1", "o2"), first.path("data").findValuesAsText("id"));
        String cursor = first.path("meta").path("cursor").asText();
        // Passing the cursor back yields the remaining o3, and the last page has no cursor field
        // at all.
        JsonNode second = json(api.observations().observationsGetMany(
                APIObservationsGetManyRequest.newBuilder().limit(2).cursor(cursor).build()));
        assertEquals(List.of("o3"), second.path("data").findValuesAsText("id"));
        assertTrue(second.path("meta").path("cursor").isMissingNode());
    }

    @Test
    void legacyObservationsGetAndListWithAFilter() {
        // generation-create stores the observation with type GENERATION.
        JsonNode o2 = json(api.legacyObservationsV1().legacyObservationsV1Get(
                APILegacyObservationsV1GetRequest.newBuilder().observationId("o2").build()));
        assertEquals("GENERATION", o2.path("type").asText());
        // Filtering by trace and parent leaves only o2, and totalItems counts the filtered set.
        JsonNode children = json(api.legacyObservationsV1().legacyObservationsV1GetMany(
                APILegacyObservationsV1GetManyRequest.newBuilder().traceId("t1").parentObservationId("o1").build()));
        assertEquals(List.of("o2"), children.path("data").findValuesAsText("id"));
        assertEquals(1, children.path("meta").path("totalItems").asInt());
    }

    @Test
    void aWrongKeyIsRefused() {
        // A client whose secret the server doesn't hold gets 401 as the exception.
        WelririxApiException refused = assertThrows(WelririxApiException.class,
                () -> client("wrong").trace().traceList(APITraceListRequest.newBuilder().build()));
        assertEquals(401, refused.status());
    }

    @Test
    void anUnknownTraceSurfacesAsTheExceptionWithItsStatus() {
        WelririxApiException missing = assertThrows(WelririxApiException.class,
                () -> api.trace().traceGet(APITraceGetRequest.newBuilder().traceId("nope").build()));
        assertEquals(404, missing.status());
        // The exception keeps the error response body.
        assertFalse(missing.body().isEmpty());
    }

    @Test
    void asyncIngestion() throws Exception {
        // The same one-event batch is sent blocking and then async, and both responses must be
        // equal.
        var request = APIIngestionBatchRequest.newBuilder()
                .ingestionBatchRequest(MAPPER.readValue("{\"batch\": [" + event("e20", "sdk-log", "{}") + "]}",
                        IngestionBatchRequest.class)).build();
        assertEquals(api.ingestion().ingestionBatch(request), join(api.ingestionAsync().ingestionBatch(request)));
        // A refused async call completes exceptionally; join returns the exception so its 401 can
        // be checked.
        assertStatus(401, join(client("wrong").ingestionAsync().ingestionBatch(request)));
    }

    @Test
    void asyncSessions() {
        var list = APISessionsListRequest.newBuilder().build();
        assertEquals(api.sessions().sessionsList(list), join(api.sessionsAsync().sessionsList(list)));
        var get = APISessionsGetRequest.newBuilder().sessionId("s1").build();
        assertEquals(api.sessions().sessionsGet(get), join(api.sessionsAsync().sessionsGet(get)));
        // An unknown session id completes the async stage with 404.
        assertStatus(404, join(api.sessionsAsync().sessionsGet(APISessionsGetRequest.newBuilder().sessionId("x").build())));
    }

    @Test
    void asyncObservations() {
        // Filters by t1, so the comparison covers a filtered read; the wrong key must still end in
        // 401.
        var request = APIObservationsGetManyRequest.newBuilder().traceId("t1").build();
        assertEquals(api.observations().observationsGetMany(request), join(api.observationsAsync().observationsGetMany(request)));
        assertStatus(401, join(client("wrong").observationsAsync().observationsGetMany(request)));
    }

    @Test
    void asyncLegacyObservations() {
        var many = APILegacyObservationsV1GetManyRequest.newBuilder().traceId("t1").build();
        // Each legacy read must match its blocking form, and an unknown observation id must end in
        // 404.
        assertEquals(api.legacyObservationsV1().legacyObservationsV1GetMany(many),
                join(api.legacyObservationsV1Async().legacyObservationsV1GetMany(many)));
        var get = APILegacyObservationsV1GetRequest.newBuilder().observationId("o1").build();
        assertEquals(api.legacyObservationsV1().legacyObservationsV1Get(get),
                join(api.legacyObservationsV1Async().legacyObservationsV1Get(get)));
        assertStatus(404, join(api.legacyObservationsV1Async().legacyObservationsV1Get(
                APILegacyObservationsV1GetRequest.newBuilder().observationId("x").build())));
    }
}
