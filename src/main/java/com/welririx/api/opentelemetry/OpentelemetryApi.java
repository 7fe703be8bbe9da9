/*
 * Declares one call that sends an OpentelemetryExportTracesRequest body, wrapped in a request
 * holder built through a nested Builder, and returns an untyped Object result.
 */
package com.welririx.api.opentelemetry;

import com.welririx.api.model.OpentelemetryExportTracesRequest;

public interface OpentelemetryApi {
    /**
     * Exports traces through the OpenTelemetry ingestion endpoint.
     */
    Object opentelemetryExportTraces(APIOpentelemetryExportTracesRequest request);

    /**
     * Holds only the body, and build() accepts an unset body, so the holder can carry null.
     */
    final class APIOpentelemetryExportTracesRequest {
        private OpentelemetryExportTracesRequest opentelemetryExportTracesRequest;

        private APIOpentelemetryExportTracesRequest(Builder builder) {
            opentelemetryExportTracesRequest = builder.opentelemetryExportTracesRequest;
        }

        public OpentelemetryExportTracesRequest opentelemetryExportTracesRequest() {
            return opentelemetryExportTracesRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private OpentelemetryExportTracesRequest opentelemetryExportTracesRequest;

            /**
             * Stores the given body reference as is, so the built holder's accessor returns that
             * same instance.
             */
            public Builder opentelemetryExportTracesRequest(OpentelemetryExportTracesRequest opentelemetryExportTracesRequest) {
                this.opentelemetryExportTracesRequest = opentelemetryExportTracesRequest;
                return this;
            }

            public APIOpentelemetryExportTracesRequest build() {
                return new APIOpentelemetryExportTracesRequest(this);
            }
        }
    }
}
