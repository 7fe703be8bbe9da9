/*
 * Creates a score with a JSON POST to /scores and deletes one with DELETE /scores/{id}. The
 * blocking methods and the inner Async class send the same requests, built by create() and
 * delete().
 */
package com.welririx.api.client;

import com.welririx.api.legacyScoreV1.LegacyScoreV1Api;
import com.welririx.api.model.LegacyCreateScoreResponse;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking legacy score calls; Async sends the same requests without blocking. */
final class LegacyScoreV1Client implements LegacyScoreV1Api {
    private final ApiClient api;

    LegacyScoreV1Client(ApiClient api) {
        this.api = api;
    }

    private HttpRequest create(APILegacyScoreV1CreateRequest r) {
        return api.request("POST", "/scores", r.legacyCreateScoreRequest());
    }

    private HttpRequest delete(APILegacyScoreV1DeleteRequest r) {
        // With a null body, the DELETE goes out without a body or Content-Type header.
        return api.request("DELETE", "/scores/" + ApiClient.encode(r.scoreId()), null);
    }

    @Override
    public LegacyCreateScoreResponse legacyScoreV1Create(APILegacyScoreV1CreateRequest r) {
        return api.send(create(r), LegacyCreateScoreResponse.class);
    }

    @Override
    public void legacyScoreV1Delete(APILegacyScoreV1DeleteRequest r) {
        // With Void.class, read() returns null without parsing, but a non-2xx status still throws
        // WelririxApiException.
        api.send(delete(r), Void.class);
    }

    final class Async implements com.welririx.api.legacyScoreV1.async.LegacyScoreV1Api {
        @Override
        public CompletionStage<LegacyCreateScoreResponse> legacyScoreV1Create(
                APILegacyScoreV1CreateRequest r) {
            return api.sendAsync(create(r), LegacyCreateScoreResponse.class);
        }

        @Override
        public CompletionStage<Void> legacyScoreV1Delete(APILegacyScoreV1DeleteRequest r) {
            // The stage completes with null on success.
            return api.sendAsync(delete(r), Void.class);
        }
    }
}
