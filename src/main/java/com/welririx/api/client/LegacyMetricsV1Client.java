/*
 * Sends the metrics query as a GET to /metrics and parses the answer as LegacyMetricsResponse. The
 * private metrics() builds the request for both the blocking method and the inner Async class.
 */
package com.welririx.api.client;

import com.welririx.api.legacyMetricsV1.LegacyMetricsV1Api;
import com.welririx.api.model.LegacyMetricsResponse;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking metrics query; Async sends the same request without blocking. */
final class LegacyMetricsV1Client implements LegacyMetricsV1Api {
    private final ApiClient api;

    LegacyMetricsV1Client(ApiClient api) {
        this.api = api;
    }

    private HttpRequest metrics(APILegacyMetricsV1MetricsRequest r) {
        // The query goes as one URL-encoded "query" parameter. A null query leaves the URI with no
        // parameters at all.
        return api.get("/metrics", "query", r.query());
    }

    @Override
    public LegacyMetricsResponse legacyMetricsV1Metrics(APILegacyMetricsV1MetricsRequest r) {
        return api.send(metrics(r), LegacyMetricsResponse.class);
    }

    final class Async implements com.welririx.api.legacyMetricsV1.async.LegacyMetricsV1Api {
        @Override
        public CompletionStage<LegacyMetricsResponse> legacyMetricsV1Metrics(
                APILegacyMetricsV1MetricsRequest r) {
            return api.sendAsync(metrics(r), LegacyMetricsResponse.class);
        }
    }
}
