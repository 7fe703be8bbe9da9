/*
 * Declares the batch ingestion call and its request holder. A caller fills the holder through
 * newBuilder() and passes it to ingestionBatch.
 */
package com.welririx.api.ingestion;

import com.welririx.api.model.IngestionBatchRequest;
import com.welririx.api.model.IngestionResponse;

public interface IngestionApi {

    /**
     * Sends a batch of events. The answer lists each event among the successes or the errors.
     */
    IngestionResponse ingestionBatch(APIIngestionBatchRequest ingestionBatchRequest);

    /**
     * Holds the batch body by reference. build() neither copies nor validates it.
     */
    final class APIIngestionBatchRequest {
        /**
         * Set only by the constructor, so it stays null if the builder never received a body.
         */
        private IngestionBatchRequest ingestionBatchRequest;

        /**
         * Private, so newBuilder() followed by build() is the only way to create a request.
         */
        private APIIngestionBatchRequest(Builder builder) {
            this.ingestionBatchRequest = builder.ingestionBatchRequest;
        }

        public IngestionBatchRequest ingestionBatchRequest() {
            return ingestionBatchRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Unlike the model builders, this one stays usable after build(). Each build() makes a new
         * request that points to the same body object, so a later change to that body shows in
         * every request built from it.
         */
        public static class Builder {
            private IngestionBatchRequest ingestionBatchRequest;

            public Builder ingestionBatchRequest(IngestionBatchRequest ingestionBatchRequest) {
                this.ingestionBatchRequest = ingestionBatchRequest;
                return this;
            }

            public APIIngestionBatchRequest build() {
                return new APIIngestionBatchRequest(this);
            }
        }
    }
}
