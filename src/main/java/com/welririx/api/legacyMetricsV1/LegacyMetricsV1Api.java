/*
 * Declares the legacy metrics call, which takes one query string wrapped in a request made through
 * newBuilder().
 */
package com.welririx.api.legacyMetricsV1;

import com.welririx.api.model.LegacyMetricsResponse;

public interface LegacyMetricsV1Api {

    /**
     * Runs a metrics query over the stored traces, observations or scores.
     */
    LegacyMetricsResponse legacyMetricsV1Metrics(
            APILegacyMetricsV1MetricsRequest legacyMetricsV1MetricsRequest);

    /**
     * query is the metrics query as one JSON string, passed as given. build() does not check it.
     */
    final class APILegacyMetricsV1MetricsRequest {
        /**
         * Null when query() was never called on the builder.
         */
        private String query;

        private APILegacyMetricsV1MetricsRequest(Builder builder) {
            this.query = builder.query;
        }

        public String query() {
            return query;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Reusable. Each build() copies the current string into a new request, and a later query()
         * call leaves requests already built unchanged.
         */
        public static class Builder {
            private String query;

            public Builder query(String query) {
                this.query = query;
                return this;
            }

            public APILegacyMetricsV1MetricsRequest build() {
                return new APILegacyMetricsV1MetricsRequest(this);
            }
        }
    }
}
