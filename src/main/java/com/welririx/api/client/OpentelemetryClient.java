/*
 * Posts a trace export to /otel/v1/traces as JSON and returns the answer parsed without a fixed
 * model, either blocking or through the inner Async class.
 */
package com.welririx.api.client;

import com.welririx.api.opentelemetry.OpentelemetryApi;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking OTLP trace export; Async sends the same request without blocking. */
final class OpentelemetryClient implements OpentelemetryApi {
    private final ApiClient api;

    OpentelemetryClient(ApiClient api) {
        this.api = api;
    }

    private HttpRequest export(APIOpentelemetryExportTracesRequest r) {
        return api.request("POST", "/otel/v1/traces", r.opentelemetryExportTracesRequest());
    }

    @Override
    public Object opentelemetryExportTraces(APIOpentelemetryExportTracesRequest r) {
        // With Object.class, Jackson builds plain maps, lists, strings, numbers or booleans, and
        // an empty body gives null.
        return api.send(export(r), Object.class);
    }

    final class Async implements com.welririx.api.opentelemetry.async.OpentelemetryApi {
        @Override
        public CompletionStage<Object> opentelemetryExportTraces(APIOpentelemetryExportTracesRequest r) {
            return api.sendAsync(export(r), Object.class);
        }
    }
}
