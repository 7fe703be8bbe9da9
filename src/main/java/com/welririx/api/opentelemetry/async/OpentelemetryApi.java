/*
 * Asynchronous form of the trace export call: it reuses the blocking interface's request holder
 * and completes with an untyped Object.
 */
package com.welririx.api.opentelemetry.async;

import com.welririx.api.opentelemetry.OpentelemetryApi.APIOpentelemetryExportTracesRequest;

import java.util.concurrent.CompletionStage;

public interface OpentelemetryApi {
    /**
     * Exports traces through the OpenTelemetry ingestion endpoint.
     */
    CompletionStage<Object> opentelemetryExportTraces(
            APIOpentelemetryExportTracesRequest request);
}
