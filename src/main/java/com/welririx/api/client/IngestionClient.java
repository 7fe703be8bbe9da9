/*
 * Sends an ingestion batch as a JSON POST to /ingestion and parses the answer as
 * IngestionResponse, either blocking or through the inner Async class.
 */
package com.welririx.api.client;

import com.welririx.api.ingestion.IngestionApi;
import com.welririx.api.model.IngestionResponse;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking ingestion call; Async sends the same request without blocking. */
final class IngestionClient implements IngestionApi {
    private final ApiClient api;

    IngestionClient(ApiClient api) {
        this.api = api;
    }

    /**
     * Both forms use this builder, so they always send the same request. The batch is serialized
     * here, when the request is built.
     */
    private HttpRequest batch(APIIngestionBatchRequest r) {
        return api.request("POST", "/ingestion", r.ingestionBatchRequest());
    }

    @Override
    public IngestionResponse ingestionBatch(APIIngestionBatchRequest r) {
        return api.send(batch(r), IngestionResponse.class);
    }

    final class Async implements com.welririx.api.ingestion.async.IngestionApi {
        @Override
        public CompletionStage<IngestionResponse> ingestionBatch(APIIngestionBatchRequest r) {
            return api.sendAsync(batch(r), IngestionResponse.class);
        }
    }
}
