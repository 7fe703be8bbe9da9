/*
 * Declares the blocking contract for a models resource: list a page of models, create one from a
 * CreateModelRequest body, and fetch or delete one by its string id. Each operation takes its own
 * request holder. A holder's constructor is private, so the only way to make one is newBuilder(),
 * then the chained setters, then build(). The holders hold no logic beyond copying builder values.
 * The asynchronous ModelsApi imports these same holder classes, so a change here changes both
 * interfaces.
 */
package com.welririx.api.models;

import com.welririx.api.model.CreateModelRequest;
import com.welririx.api.model.Model;
import com.welririx.api.model.PaginatedModels;

public interface ModelsApi {
    /**
     * Get all models
     */
    PaginatedModels modelsList(APIModelsListRequest request);

    /**
     * Create a model
     */
    Model modelsCreate(APIModelsCreateRequest request);

    /**
     * Get a model
     */
    Model modelsGet(APIModelsGetRequest request);

    /**
     * Delete a model
     */
    void modelsDelete(APIModelsDeleteRequest request);

    /**
     * Both paging values are boxed Integers with no default, so each stays null unless its builder
     * setter was called, and no range check is made here.
     */
    final class APIModelsListRequest {
        private Integer page;

        private Integer limit;

        /**
         * Copies the builder's values when build() runs, and there are no setters, so later
         * builder calls do not reach a request that was already built.
         */
        private APIModelsListRequest(Builder builder) {
            page = builder.page;
            limit = builder.limit;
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
             * Each call makes a new request from the builder's current values, so one builder can
             * produce several requests, for example one for page 1 and, after calling page(2),
             * another for page 2.
             */
            public APIModelsListRequest build() {
                return new APIModelsListRequest(this);
            }
        }
    }

    final class APIModelsCreateRequest {
        private CreateModelRequest createModelRequest;

        private APIModelsCreateRequest(Builder builder) {
            createModelRequest = builder.createModelRequest;
        }

        public CreateModelRequest createModelRequest() {
            return createModelRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private CreateModelRequest createModelRequest;

            public Builder createModelRequest(CreateModelRequest createModelRequest) {
                this.createModelRequest = createModelRequest;
                return this;
            }

            public APIModelsCreateRequest build() {
                return new APIModelsCreateRequest(this);
            }
        }
    }

    /**
     * The id is not checked here, so a request whose id was never set builds without error and
     * returns null from id().
     */
    final class APIModelsGetRequest {
        private String id;

        private APIModelsGetRequest(Builder builder) {
            id = builder.id;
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

            public APIModelsGetRequest build() {
                return new APIModelsGetRequest(this);
            }
        }
    }

    /**
     * Has the same shape as the get request, but the two classes share no type, so one cannot be
     * passed where the other is expected.
     */
    final class APIModelsDeleteRequest {
        private String id;

        private APIModelsDeleteRequest(Builder builder) {
            id = builder.id;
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

            public APIModelsDeleteRequest build() {
                return new APIModelsDeleteRequest(this);
            }
        }
    }
}
