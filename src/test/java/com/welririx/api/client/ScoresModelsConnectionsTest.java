/*
 * Drives score, model and LLM-connection calls against a fresh server per test, taking each
 * resource through create, read, filter and delete, and checking that each async form gives what
 * the blocking form gives. Scores are made through the legacy create call in createScore, and the
 * id it returns feeds later reads. ids turns any scores filter into a sorted id list, so
 * assertions don't depend on response order. The filter test first ingests
 * TracingCallsTest.TRACES, whose score sc1 (quality 0.9 on trace t1, tagged a, user u1) sits
 * beside the scores the test creates. Async failures are checked as exception objects that join
 * returns.
 */
package com.welririx.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.welririx.api.legacyScoreV1.LegacyScoreV1Api.APILegacyScoreV1CreateRequest;
import com.welririx.api.legacyScoreV1.LegacyScoreV1Api.APILegacyScoreV1DeleteRequest;
import com.welririx.api.llmConnections.LlmConnectionsApi.APILlmConnectionsDeleteRequest;
import com.welririx.api.llmConnections.LlmConnectionsApi.APILlmConnectionsListRequest;
import com.welririx.api.llmConnections.LlmConnectionsApi.APILlmConnectionsUpsertRequest;
import com.welririx.api.model.CreateModelRequest;
import com.welririx.api.model.GetScoresResponse;
import com.welririx.api.model.GetScoresResponseData;
import com.welririx.api.model.GetScoresResponseDataOneOf1;
import com.welririx.api.model.LegacyCreateScoreRequest;
import com.welririx.api.model.LlmAdapter;
import com.welririx.api.model.ScoreOneOf;
import com.welririx.api.model.UpsertLlmConnectionRequest;
import com.welririx.api.models.ModelsApi.APIModelsCreateRequest;
import com.welririx.api.models.ModelsApi.APIModelsDeleteRequest;
import com.welririx.api.models.ModelsApi.APIModelsGetRequest;
import com.welririx.api.models.ModelsApi.APIModelsListRequest;
import com.welririx.api.scores.ScoresApi.APIScoresGetByIdRequest;
import com.welririx.api.scores.ScoresApi.APIScoresGetManyRequest;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScoresModelsConnectionsTest extends StubServerTest {

    /**
     * Sets traceId, name and value as additional properties on an empty request, so value may be a
     * number, a string or a boolean. Returns the id the server assigned, read from the JSON form
     * of the create response.
     */
    String createScore(String traceId, String name, Object value) {
        LegacyCreateScoreRequest body = LegacyCreateScoreRequest.builder().build()
                .putAdditionalProperty("traceId", traceId)
                .putAdditionalProperty("name", name)
                .putAdditionalProperty("value", value);
        return json(api.legacyScoreV1().legacyScoreV1Create(
                APILegacyScoreV1CreateRequest.newBuilder().legacyCreateScoreRequest(body).build()))
                .path("id").asText();
    }

    /**
     * Builds the filter, fetches one page of scores and returns their ids sorted, so callers must
     * compare against a sorted list. Only the single page returned is read.
     */
    List<String> ids(APIScoresGetManyRequest.Builder filter) {
        GetScoresResponse page = api.scores().scoresGetMany(filter.build());
        return page.getData().stream().map(d -> json(d).path("id").asText()).sorted().toList();
    }

    @Test
    void aLegacyScoreIsReadBackByIdAsItsVariantAndDeleted() {
        String id = createScore("t1", "accuracy", 0.7);
        var byId = APIScoresGetByIdRequest.newBuilder().scoreId(id).build();
        // The score created with 0.7 must come back as the ScoreOneOf variant; assertInstanceOf
        // returns the cast instance so its value can be read.
        ScoreOneOf numeric = assertInstanceOf(ScoreOneOf.class, api.scores().scoresGetById(byId).getActualInstance());
        // The value is held as an additional property and must equal the Double 0.7.
        assertEquals(0.7, numeric.getAdditionalProperty("value").orElseThrow());

        api.legacyScoreV1().legacyScoreV1Delete(APILegacyScoreV1DeleteRequest.newBuilder().scoreId(id).build());
        // After the delete, the same by-id request must fail with the client exception carrying
        // status 404.
        assertEquals(404, assertThrows(WelririxApiException.class, () -> api.scores().scoresGetById(byId)).status());
    }

    @Test
    void scoresGetManyAppliesItsFilters() throws Exception {
        // With sc1 ingested, the filters below see three scores: sc1 (quality, 0.9, on t1), low
        // (quality, 0.4, on t2) and the string-valued label on t3.
        ingest(TracingCallsTest.TRACES);
        String low = createScore("t2", "quality", 0.4);
        String label = createScore("t3", "label", "good");

        // The name filter matches both quality scores; the expected list is sorted as ids() sorts
        // its result.
        assertEquals(List.of(low, "sc1").stream().sorted().toList(), ids(APIScoresGetManyRequest.newBuilder().name("quality")));
        // Value comparisons: > 0.5 keeps only sc1 (0.9), and <= 0.4 keeps only low because the
        // bound is inclusive; the string-valued label matches neither.
        assertEquals(List.of("sc1"), ids(APIScoresGetManyRequest.newBuilder().operator(">").value(0.5)));
        assertEquals(List.of(low), ids(APIScoresGetManyRequest.newBuilder().operator("<=").value(0.4)));
        // userId filters through the score's trace: only t3 belongs to u2, and only t1 carries tag
        // a.
        assertEquals(List.of(label), ids(APIScoresGetManyRequest.newBuilder().userId("u2")));
        assertEquals(List.of("sc1"), ids(APIScoresGetManyRequest.newBuilder().traceTags(List.of("a"))));
        // scoreIds is one comma-separated string; the unknown id matches nothing and raises no
        // error.
        assertEquals(List.of("sc1"), ids(APIScoresGetManyRequest.newBuilder().scoreIds("sc1,unknown")));
        // The first score returned for the CATEGORICAL filter must deserialize as the
        // GetScoresResponseDataOneOf1 variant.
        GetScoresResponseData categorical = api.scores().scoresGetMany(APIScoresGetManyRequest.newBuilder()
                .dataType(com.welririx.api.model.ScoreDataType.CATEGORICAL).build()).getData().get(0);
        assertInstanceOf(GetScoresResponseDataOneOf1.class, categorical.getActualInstance());
        // Three scores at one per page put exactly one item on page 3.
        assertEquals(1, json(api.scores().scoresGetMany(APIScoresGetManyRequest.newBuilder().limit(1).page(3).build()))
                .path("data").size());
    }

    @Test
    void aModelIsCreatedListedReadAndDeleted() {
        // Fields go in as additional properties on an empty request; matchPattern is a
        // case-insensitive anchored regex sent as given.
        CreateModelRequest body = CreateModelRequest.builder().build()
                .putAdditionalProperty("modelName", "gpt-x")
                .putAdditionalProperty("matchPattern", "(?i)^gpt-x$");
        String id = json(api.models().modelsCreate(APIModelsCreateRequest.newBuilder().createModelRequest(body).build()))
                .path("id").asText();

        JsonNode list = json(api.models().modelsList(APIModelsListRequest.newBuilder().build()));
        // Each test gets a new server, so the list holds exactly the model just created.
        assertEquals(List.of(id), list.path("data").findValuesAsText("id"));
        var get = APIModelsGetRequest.newBuilder().id(id).build();
        assertEquals("gpt-x", json(api.models().modelsGet(get)).path("modelName").asText());
        api.models().modelsDelete(APIModelsDeleteRequest.newBuilder().id(id).build());
        // The same get request that succeeded before the delete must now fail with 404.
        assertEquals(404, assertThrows(WelririxApiException.class, () -> api.models().modelsGet(get)).status());
    }

    @Test
    void anLlmConnectionUpsertedTwiceIsOneConnection() {
        // Both calls send the same provider, adapter and key and differ only in base URL; the
        // second must update the first connection, so both answers carry the same id.
        JsonNode first = json(upsert("https://one.example"));
        JsonNode second = json(upsert("https://two.example"));
        assertEquals(first.path("id"), second.path("id"));

        JsonNode list = json(api.llmConnections().llmConnectionsList(APILlmConnectionsListRequest.newBuilder().build()));
        assertEquals(1, list.path("data").size());
        // The listing shows the later base URL, and secretKey is absent from the JSON altogether
        // rather than present as null.
        assertEquals("https://two.example", list.path("data").path(0).path("baseURL").asText());
        assertEquals(true, list.path("data").path(0).path("secretKey").isMissingNode());

        // Deleting by the shared id leaves the list empty.
        api.llmConnections().llmConnectionsDelete(
                APILlmConnectionsDeleteRequest.newBuilder().id(first.path("id").asText()).build());
        assertEquals(0, json(api.llmConnections().llmConnectionsList(APILlmConnectionsListRequest.newBuilder().build()))
                .path("data").size());
    }

    /**
     * Sends a fixed provider, adapter and key with the given base URL, and returns the untyped
     * response for json() to convert.
     */
    Object upsert(String baseUrl) {
        return api.llmConnections().llmConnectionsUpsert(APILlmConnectionsUpsertRequest.newBuilder()
                .upsertLlmConnectionRequest(UpsertLlmConnectionRequest.builder().provider("openai")
                        .adapter(LlmAdapter.OPENAI).secretKey("sk-provider-1234").baseURL(baseUrl).build())
                .build());
    }

    @Test
    void asyncLegacyScores() {
        // The body fixes its own id, so sending the same create blocking and then async must give
        // equal responses.
        LegacyCreateScoreRequest body = LegacyCreateScoreRequest.builder().build()
                .putAdditionalProperty("id", "fixed").putAdditionalProperty("name", "n").putAdditionalProperty("value", 1);
        var create = APILegacyScoreV1CreateRequest.newBuilder().legacyCreateScoreRequest(body).build();
        assertEquals(api.legacyScoreV1().legacyScoreV1Create(create), join(api.legacyScoreV1Async().legacyScoreV1Create(create)));
        var delete = APILegacyScoreV1DeleteRequest.newBuilder().scoreId("fixed").build();
        // A void async call completes with null. A second delete of the same id completes with the
        // 404 exception, which join returns instead of throwing.
        assertEquals(null, join(api.legacyScoreV1Async().legacyScoreV1Delete(delete)));
        assertStatus(404, join(api.legacyScoreV1Async().legacyScoreV1Delete(delete)));
    }

    @Test
    void asyncScores() {
        // Uses a boolean value; each async call below must equal its blocking twin on the same
        // request.
        String id = createScore("t1", "flag", true);
        var byId = APIScoresGetByIdRequest.newBuilder().scoreId(id).build();
        assertEquals(api.scores().scoresGetById(byId), join(api.scoresAsync().scoresGetById(byId)));
        var many = APIScoresGetManyRequest.newBuilder().build();
        assertEquals(api.scores().scoresGetMany(many), join(api.scoresAsync().scoresGetMany(many)));
    }

    @Test
    void asyncModels() {
        CreateModelRequest body = CreateModelRequest.builder().build().putAdditionalProperty("modelName", "m");
        // Created through the async form; its joined result must equal what a later blocking get
        // returns.
        Object created = join(api.modelsAsync().modelsCreate(APIModelsCreateRequest.newBuilder().createModelRequest(body).build()));
        var get = APIModelsGetRequest.newBuilder().id(json(created).path("id").asText()).build();
        assertEquals(created, api.models().modelsGet(get));
        assertEquals(api.models().modelsGet(get), join(api.modelsAsync().modelsGet(get)));
        var list = APIModelsListRequest.newBuilder().build();
        assertEquals(api.models().modelsList(list), join(api.modelsAsync().modelsList(list)));
        // get.id() reuses the id given to the builder, so the delete targets the created model;
        // its stage yields null, and the next get ends in 404.
        assertEquals(null, join(api.modelsAsync().modelsDelete(APIModelsDeleteRequest.newBuilder().id(get.id()).build())));
        assertStatus(404, join(api.modelsAsync().modelsGet(get)));
    }
}
