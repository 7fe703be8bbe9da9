/*
 * Lists, creates, gets and deletes models under /models. One private builder per call makes the
 * request, and both the blocking methods and the inner Async class send exactly that request.
 * Answers are parsed as PaginatedModels or Model, and nothing is parsed for delete.
 */
package com.welririx.api.client;

import com.welririx.api.model.Model;
import com.welririx.api.model.PaginatedModels;
import com.welririx.api.models.ModelsApi;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking model calls; Async sends the same requests without blocking. */
final class ModelsClient implements ModelsApi {
    private final ApiClient api;

    ModelsClient(ApiClient api) {
        this.api = api;
    }

    private HttpRequest list(APIModelsListRequest r) {
        // page and limit are optional; a null one is left out of the query.
        return api.get("/models", "page", r.page(), "limit", r.limit());
    }

    private HttpRequest create(APIModelsCreateRequest r) {
        return api.request("POST", "/models", r.createModelRequest());
    }

    private HttpRequest get(APIModelsGetRequest r) {
        // The id is percent-encoded as a single path segment, as in delete below.
        return api.get("/models/" + ApiClient.encode(r.id()));
    }

    private HttpRequest delete(APIModelsDeleteRequest r) {
        return api.request("DELETE", "/models/" + ApiClient.encode(r.id()), null);
    }

    @Override
    public PaginatedModels modelsList(APIModelsListRequest r) {
        return api.send(list(r), PaginatedModels.class);
    }

    @Override
    public Model modelsCreate(APIModelsCreateRequest r) {
        return api.send(create(r), Model.class);
    }

    @Override
    public Model modelsGet(APIModelsGetRequest r) {
        return api.send(get(r), Model.class);
    }

    @Override
    public void modelsDelete(APIModelsDeleteRequest r) {
        // Returns nothing because read() skips parsing for Void, though a non-2xx status still
        // throws WelririxApiException.
        api.send(delete(r), Void.class);
    }

    final class Async implements com.welririx.api.models.async.ModelsApi {
        @Override
        public CompletionStage<PaginatedModels> modelsList(APIModelsListRequest r) {
            return api.sendAsync(list(r), PaginatedModels.class);
        }

        @Override
        public CompletionStage<Model> modelsCreate(APIModelsCreateRequest r) {
            return api.sendAsync(create(r), Model.class);
        }

        @Override
        public CompletionStage<Model> modelsGet(APIModelsGetRequest r) {
            return api.sendAsync(get(r), Model.class);
        }

        @Override
        public CompletionStage<Void> modelsDelete(APIModelsDeleteRequest r) {
            // The stage completes with null, or completes exceptionally when the status is not
            // 2xx.
            return api.sendAsync(delete(r), Void.class);
        }
    }
}
