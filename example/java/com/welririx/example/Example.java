/*
 * Builds a client from three command-line arguments and sends one ingestion batch. The batch
 * creates a trace, a span, a generation nested under that span, and a score on the trace. It then
 * prints the ingestion answer and four reads: recent traces, the new trace by id, the sessions,
 * and the trace's observations. Every call blocks and runs in order, so each read is sent only
 * after the batch request has returned.
 */
package com.welririx.example;

import com.welririx.api.WelririxApi;
import com.welririx.api.ingestion.IngestionApi.APIIngestionBatchRequest;
import com.welririx.api.model.IngestionBatchRequest;
import com.welririx.api.model.IngestionEvent;
import com.welririx.api.model.IngestionEventOneOf;
import com.welririx.api.model.IngestionEventOneOf1;
import com.welririx.api.model.IngestionEventOneOf2;
import com.welririx.api.model.IngestionEventOneOf4;
import com.welririx.api.model.ScoreBody;
import com.welririx.api.observations.ObservationsApi.APIObservationsGetManyRequest;
import com.welririx.api.sessions.SessionsApi.APISessionsListRequest;
import com.welririx.api.trace.TraceApi.APITraceGetRequest;
import com.welririx.api.trace.TraceApi.APITraceListRequest;

import java.net.URI;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Ingests a trace with two observations and a score, then reads them back. Arguments: the base URI
 * and the key pair, e.g. http://localhost:8080 pk-local sk-local.
 */
public class Example {
    public static void main(String[] args) {
        // args must hold at least three items, in the order base URI, public key, secret key. With
        // fewer, ArrayIndexOutOfBoundsException is thrown before any request is made.
        WelririxApi api = WelririxApi.builder()
                .baseUri(URI.create(args[0]))
                .publicKey(args[1])
                .secretKey(args[2])
                .build();
        // Taken once and reused, so all four events carry the same instant.
        String now = OffsetDateTime.now().toString();
        // A fresh random id for each run keeps runs apart. It links the span, generation and score
        // to the trace, and the reads below look things up by it.
        String traceId = UUID.randomUUID().toString();

        // The generation's parentObservationId "retrieval" matches the span's body id, which nests
        // it under the span. The first three events are filled through untyped additional
        // properties, while the score event uses the typed id, timestamp and body setters.
        IngestionBatchRequest batch = IngestionBatchRequest.builder().batch(List.of(
                new IngestionEvent(IngestionEventOneOf.builder().type(IngestionEventOneOf.TypeEnum.TRACE_CREATE).build()
                        .putAdditionalProperty("id", "event-1").putAdditionalProperty("timestamp", now)
                        .putAdditionalProperty("body", Map.of("id", traceId, "name", "answer-question",
                                "userId", "user-1", "sessionId", "session-1"))),
                new IngestionEvent(IngestionEventOneOf2.builder().type(IngestionEventOneOf2.TypeEnum.SPAN_CREATE).build()
                        .putAdditionalProperty("id", "event-2").putAdditionalProperty("timestamp", now)
                        .putAdditionalProperty("body", Map.of("id", "retrieval", "traceId", traceId, "name", "retrieve-documents"))),
                new IngestionEvent(IngestionEventOneOf4.builder().type(IngestionEventOneOf4.TypeEnum.GENERATION_CREATE).build()
                        .putAdditionalProperty("id", "event-3").putAdditionalProperty("timestamp", now)
                        .putAdditionalProperty("body", Map.of("id", "generation", "traceId", traceId,
                                "parentObservationId", "retrieval", "name", "llm-call", "model", "some-model"))),
                new IngestionEvent(IngestionEventOneOf1.builder().type(IngestionEventOneOf1.TypeEnum.SCORE_CREATE)
                        .id("event-4").timestamp(now)
                        .body(ScoreBody.builder().build().putAdditionalProperty("traceId", traceId)
                                .putAdditionalProperty("name", "helpfulness").putAdditionalProperty("value", 0.8))
                        .build()))).build();

        System.out.println("ingestion: " + api.ingestion().ingestionBatch(
                APIIngestionBatchRequest.newBuilder().ingestionBatchRequest(batch).build()));
        System.out.println("traces: " + api.trace().traceList(APITraceListRequest.newBuilder().limit(10).build()));
        System.out.println("trace: " + api.trace().traceGet(APITraceGetRequest.newBuilder().traceId(traceId).build()));
        System.out.println("sessions: " + api.sessions().sessionsList(APISessionsListRequest.newBuilder().build()));
        // Filtering by traceId limits the answer to this run's trace.
        System.out.println("observations: " + api.observations().observationsGetMany(
                APIObservationsGetManyRequest.newBuilder().traceId(traceId).build()));
    }
}
