/*
 * Defines blocking calls that fetch one legacy observation by id or a filtered page of them, plus
 * the request holders each call takes. A caller gets a Builder from newBuilder(), sets only the
 * parameters it needs and calls build(). The request copies the builder's values once, in its
 * private constructor, and exposes them only through read-only accessors. Parameters left unset
 * stay null, except environment, which starts as an empty list.
 */
package com.welririx.api.legacyObservationsV1;

import com.welririx.api.model.LegacyObservationsViews;
import com.welririx.api.model.ObservationLevel;
import com.welririx.api.model.ObservationsView;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

public interface LegacyObservationsV1Api {

    ObservationsView legacyObservationsV1Get(
            APILegacyObservationsV1GetRequest legacyObservationsV1GetRequest);

    /**
     * Every criterion in the request may be null, because the builder gives none of them a
     * default; only environment defaults to an empty list.
     */
    LegacyObservationsViews legacyObservationsV1GetMany(
            APILegacyObservationsV1GetManyRequest legacyObservationsV1GetManyRequest);

    /**
     * Holds just the observation id; there is no setter, so the value is fixed once build() runs.
     */
    final class APILegacyObservationsV1GetRequest {
        private String observationId;

        /**
         * Private, so Builder.build() is the only way to create an instance; a builder never given
         * an id produces a request whose id is null.
         */
        private APILegacyObservationsV1GetRequest(Builder builder) {
            this.observationId = builder.observationId;
        }

        public String observationId() {
            return observationId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Each build() makes a fresh request from the current value, so one builder can produce
         * several requests, and later setter calls leave requests already built unchanged.
         */
        public static class Builder {
            private String observationId;

            public Builder observationId(String observationId) {
                this.observationId = observationId;
                return this;
            }

            public APILegacyObservationsV1GetRequest build() {
                return new APILegacyObservationsV1GetRequest(this);
            }
        }
    }

    final class APILegacyObservationsV1GetManyRequest {
        /**
         * Page and limit are boxed Integers, so an unset value is null rather than 0; the builder
         * accepts any number, negatives included.
         */
        private Integer page;

        private Integer limit;

        private String name;

        private String userId;

        private String type;

        private String traceId;

        private ObservationLevel level;

        private String parentObservationId;

        /**
         * This empty default never reaches a built request, because the constructor always
         * replaces it with the builder's list.
         */
        private List<String> environment = new ArrayList<>();

        /**
         * Lower and upper bounds on start time; either may be null, and nothing here checks that
         * fromStartTime precedes toStartTime.
         */
        private OffsetDateTime fromStartTime;

        private OffsetDateTime toStartTime;

        private String version;

        private String filter;

        private APILegacyObservationsV1GetManyRequest(Builder builder) {
            this.page = builder.page;
            this.limit = builder.limit;
            this.name = builder.name;
            this.userId = builder.userId;
            this.type = builder.type;
            this.traceId = builder.traceId;
            this.level = builder.level;
            this.parentObservationId = builder.parentObservationId;
            // Assigns the builder's list itself, not a copy: adding to the list passed to
            // Builder.environment after build() also changes this request, and environment() hands
            // out that same mutable list.
            this.environment = builder.environment;
            this.fromStartTime = builder.fromStartTime;
            this.toStartTime = builder.toStartTime;
            this.version = builder.version;
            this.filter = builder.filter;
        }

        public Integer page() {
            return page;
        }

        public Integer limit() {
            return limit;
        }

        public String name() {
            return name;
        }

        public String userId() {
            return userId;
        }

        public String type() {
            return type;
        }

        public String traceId() {
            return traceId;
        }

        public ObservationLevel level() {
            return level;
        }

        public String parentObservationId() {
            return parentObservationId;
        }

        public List<String> environment() {
            return environment;
        }

        public OffsetDateTime fromStartTime() {
            return fromStartTime;
        }

        public OffsetDateTime toStartTime() {
            return toStartTime;
        }

        public String version() {
            return version;
        }

        public String filter() {
            return filter;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private Integer page;

            private Integer limit;

            private String name;

            private String userId;

            private String type;

            private String traceId;

            private ObservationLevel level;

            private String parentObservationId;

            /**
             * Defaults to an empty list, so a request built without calling environment(...)
             * reports an empty list instead of null.
             */
            private List<String> environment = new ArrayList<>();

            private OffsetDateTime fromStartTime;

            private OffsetDateTime toStartTime;

            private String version;

            private String filter;

            public Builder page(Integer page) {
                this.page = page;
                return this;
            }

            public Builder limit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder userId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder type(String type) {
                this.type = type;
                return this;
            }

            public Builder traceId(String traceId) {
                this.traceId = traceId;
                return this;
            }

            public Builder level(ObservationLevel level) {
                this.level = level;
                return this;
            }

            public Builder parentObservationId(String parentObservationId) {
                this.parentObservationId = parentObservationId;
                return this;
            }

            /**
             * Stores the caller's list as given; passing null replaces the empty default, and
             * environment() on the built request then returns null.
             */
            public Builder environment(List<String> environment) {
                this.environment = environment;
                return this;
            }

            public Builder fromStartTime(OffsetDateTime fromStartTime) {
                this.fromStartTime = fromStartTime;
                return this;
            }

            public Builder toStartTime(OffsetDateTime toStartTime) {
                this.toStartTime = toStartTime;
                return this;
            }

            public Builder version(String version) {
                this.version = version;
                return this;
            }

            public Builder filter(String filter) {
                this.filter = filter;
                return this;
            }

            /**
             * Can be called repeatedly; each call returns a new request taken from the builder's
             * current state, though all of them share the same environment list.
             */
            public APILegacyObservationsV1GetManyRequest build() {
                return new APILegacyObservationsV1GetManyRequest(this);
            }
        }
    }
}
