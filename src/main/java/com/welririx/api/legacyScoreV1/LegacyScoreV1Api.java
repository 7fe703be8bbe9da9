/*
 * Declares blocking calls that create a score from a LegacyCreateScoreRequest body and delete a
 * score by id. Each call takes a small immutable wrapper built through its nested Builder. The
 * create wrapper carries the whole body object by reference, and the delete wrapper carries only
 * the id string.
 */
package com.welririx.api.legacyScoreV1;

import com.welririx.api.model.LegacyCreateScoreRequest;
import com.welririx.api.model.LegacyCreateScoreResponse;

public interface LegacyScoreV1Api {

    LegacyCreateScoreResponse legacyScoreV1Create(APILegacyScoreV1CreateRequest legacyScoreV1CreateRequest);

    /**
     * Returns void, so a successful delete is indicated only by the call returning normally.
     */
    void legacyScoreV1Delete(APILegacyScoreV1DeleteRequest legacyScoreV1DeleteRequest);

    final class APILegacyScoreV1CreateRequest {
        private LegacyCreateScoreRequest legacyCreateScoreRequest;

        /**
         * Keeps the builder's body object itself, so changes made to that object after build()
         * show up in the request.
         */
        private APILegacyScoreV1CreateRequest(Builder builder) {
            this.legacyCreateScoreRequest = builder.legacyCreateScoreRequest;
        }

        public LegacyCreateScoreRequest legacyCreateScoreRequest() {
            return legacyCreateScoreRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private LegacyCreateScoreRequest legacyCreateScoreRequest;

            public Builder legacyCreateScoreRequest(LegacyCreateScoreRequest legacyCreateScoreRequest) {
                this.legacyCreateScoreRequest = legacyCreateScoreRequest;
                return this;
            }

            public APILegacyScoreV1CreateRequest build() {
                return new APILegacyScoreV1CreateRequest(this);
            }
        }
    }

    final class APILegacyScoreV1DeleteRequest {
        private String scoreId;

        /**
         * If scoreId was never set, the request holds null; nothing here rejects that before the
         * call is made.
         */
        private APILegacyScoreV1DeleteRequest(Builder builder) {
            this.scoreId = builder.scoreId;
        }

        public String scoreId() {
            return scoreId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String scoreId;

            public Builder scoreId(String scoreId) {
                this.scoreId = scoreId;
                return this;
            }

            public APILegacyScoreV1DeleteRequest build() {
                return new APILegacyScoreV1DeleteRequest(this);
            }
        }
    }
}
