/*
 * Turns the two score calls into GET requests under /v2/scores and sends them through the shared
 * ApiClient. Each public method first builds its request in a private helper, then either blocks
 * in send or returns a stage from sendAsync. The inner Async class calls the same helpers, so a
 * blocking call and its async twin always send identical requests.
 */
package com.welririx.api.client;

import com.welririx.api.model.GetScoresResponse;
import com.welririx.api.model.Score;
import com.welririx.api.scores.ScoresApi;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking score calls; Async sends the same requests without blocking. */
final class ScoresClient implements ScoresApi {
    /**
     * The only state. Every request is built and sent through it, and Async reads it from the
     * enclosing instance.
     */
    private final ApiClient api;

    ScoresClient(ApiClient api) {
        this.api = api;
    }

    private HttpRequest getMany(APIScoresGetManyRequest r) {
        // The arguments after the path alternate query name then value, twenty-one pairs; when
        // adding a filter, keep each name directly before its value.
        return api.get("/v2/scores", "page", r.page(), "limit", r.limit(), "userId", r.userId(),
                "name", r.name(), "fromTimestamp", r.fromTimestamp(), "toTimestamp", r.toTimestamp(),
                "environment", r.environment(), "source", r.source(), "operator", r.operator(),
                "value", r.value(), "scoreIds", r.scoreIds(), "configId", r.configId(),
                "sessionId", r.sessionId(), "datasetRunId", r.datasetRunId(), "traceId", r.traceId(),
                "observationId", r.observationId(), "queueId", r.queueId(), "dataType", r.dataType(),
                "traceTags", r.traceTags(), "fields", r.fields(), "filter", r.filter());
    }

    private HttpRequest getById(APIScoresGetByIdRequest r) {
        // The score id goes through ApiClient.encode before it is joined to the path.
        return api.get("/v2/scores/" + ApiClient.encode(r.scoreId()));
    }

    @Override
    public GetScoresResponse scoresGetMany(APIScoresGetManyRequest r) {
        return api.send(getMany(r), GetScoresResponse.class);
    }

    @Override
    public Score scoresGetById(APIScoresGetByIdRequest r) {
        return api.send(getById(r), Score.class);
    }

    /**
     * Not static, so it needs an existing client (client.new Async()) and shares that client's api
     * and request helpers.
     */
    final class Async implements com.welririx.api.scores.async.ScoresApi {
        @Override
        public CompletionStage<GetScoresResponse> scoresGetMany(APIScoresGetManyRequest r) {
            return api.sendAsync(getMany(r), GetScoresResponse.class);
        }

        @Override
        public CompletionStage<Score> scoresGetById(APIScoresGetByIdRequest r) {
            return api.sendAsync(getById(r), Score.class);
        }
    }
}
