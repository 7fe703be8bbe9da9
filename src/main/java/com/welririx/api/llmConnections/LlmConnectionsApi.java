/*
 * Declares blocking calls that delete an LLM connection by id, list connections a page at a time,
 * and create or update one from an UpsertLlmConnectionRequest body. Each call takes its own
 * request holder, made through newBuilder(), the setters and build(). The holder copies the
 * builder's fields once and offers only getters. Builders keep no defaults, so any value not set
 * reaches the call as null.
 */
package com.welririx.api.llmConnections;

import com.welririx.api.model.DeleteLlmConnectionResponse;
import com.welririx.api.model.LlmConnection;
import com.welririx.api.model.PaginatedLlmConnections;
import com.welririx.api.model.UpsertLlmConnectionRequest;

public interface LlmConnectionsApi {

    DeleteLlmConnectionResponse llmConnectionsDelete(
            APILlmConnectionsDeleteRequest llmConnectionsDeleteRequest);

    /**
     * Returns PaginatedLlmConnections for the page and limit in the request; either value is null
     * when the caller did not set it.
     */
    PaginatedLlmConnections llmConnectionsList(APILlmConnectionsListRequest llmConnectionsListRequest);

    /**
     * A single call covers both creating and updating, and returns the resulting LlmConnection.
     */
    LlmConnection llmConnectionsUpsert(APILlmConnectionsUpsertRequest llmConnectionsUpsertRequest);

    final class APILlmConnectionsDeleteRequest {
        private String id;

        private APILlmConnectionsDeleteRequest(Builder builder) {
            this.id = builder.id;
        }

        public String id() {
            return id;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String id;

            public Builder id(String id) {
                this.id = id;
                return this;
            }

            public APILlmConnectionsDeleteRequest build() {
                return new APILlmConnectionsDeleteRequest(this);
            }
        }
    }

    final class APILlmConnectionsListRequest {
        /**
         * Boxed, so leaving page or limit unset yields null rather than 0; the builder accepts any
         * value, including zero or negatives.
         */
        private Integer page;

        private Integer limit;

        private APILlmConnectionsListRequest(Builder builder) {
            this.page = builder.page;
            this.limit = builder.limit;
        }

        public Integer page() {
            return page;
        }

        public Integer limit() {
            return limit;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private Integer page;

            private Integer limit;

            public Builder page(Integer page) {
                this.page = page;
                return this;
            }

            public Builder limit(Integer limit) {
                this.limit = limit;
                return this;
            }

            /**
             * Builders are reusable: every build() takes a fresh snapshot of page and limit, so
             * changing the builder later does not affect requests already built.
             */
            public APILlmConnectionsListRequest build() {
                return new APILlmConnectionsListRequest(this);
            }
        }
    }

    final class APILlmConnectionsUpsertRequest {
        private UpsertLlmConnectionRequest upsertLlmConnectionRequest;

        /**
         * Holds the body by reference, not as a copy, so later edits to that object are visible
         * through upsertLlmConnectionRequest().
         */
        private APILlmConnectionsUpsertRequest(Builder builder) {
            this.upsertLlmConnectionRequest = builder.upsertLlmConnectionRequest;
        }

        public UpsertLlmConnectionRequest upsertLlmConnectionRequest() {
            return upsertLlmConnectionRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private UpsertLlmConnectionRequest upsertLlmConnectionRequest;

            public Builder upsertLlmConnectionRequest(
                    UpsertLlmConnectionRequest upsertLlmConnectionRequest) {
                this.upsertLlmConnectionRequest = upsertLlmConnectionRequest;
                return this;
            }

            public APILlmConnectionsUpsertRequest build() {
                return new APILlmConnectionsUpsertRequest(this);
            }
        }
    }
}
