/*
 * Declares a single query for fetching observations, driven by a request holder with sixteen
 * optional settings. Most settings are strings, and the rest are an Integer limit, a Boolean, an
 * ObservationLevel, a list of environments and two OffsetDateTime bounds. The holder is built only
 * through its nested Builder: the chained setters store values, and build() copies them into the
 * holder through a private constructor. The asynchronous ObservationsApi reuses this same holder
 * class.
 */
package com.welririx.api.observations;

import com.welririx.api.model.ObservationLevel;
import com.welririx.api.model.ObservationsV2Response;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

public interface ObservationsApi {
    /**
     * Get a list of observations.
     */
    ObservationsV2Response observationsGetMany(APIObservationsGetManyRequest request);

    /**
     * Every setting except environment starts null and stays null unless its builder setter was
     * called, so a reader of a built request sees null for each setting that was left out.
     */
    final class APIObservationsGetManyRequest {
        private String fields;

        private String expandMetadata;

        private Integer limit;

        private String cursor;

        private Boolean parseIoAsJson;

        private String name;

        private String userId;

        private String type;

        private String traceId;

        private ObservationLevel level;

        private String parentObservationId;

        private List<String> environment = new ArrayList<>();

        private OffsetDateTime fromStartTime;

        private OffsetDateTime toStartTime;

        private String version;

        private String filter;

        private APIObservationsGetManyRequest(Builder builder) {
            fields = builder.fields;
            expandMetadata = builder.expandMetadata;
            limit = builder.limit;
            cursor = builder.cursor;
            parseIoAsJson = builder.parseIoAsJson;
            name = builder.name;
            userId = builder.userId;
            type = builder.type;
            traceId = builder.traceId;
            level = builder.level;
            parentObservationId = builder.parentObservationId;
            // Stores the builder's list reference rather than a copy, so the builder, this request
            // and whoever passed the list in all share one list, and adding to it later changes
            // what this request returns.
            environment = builder.environment;
            fromStartTime = builder.fromStartTime;
            toStartTime = builder.toStartTime;
            version = builder.version;
            filter = builder.filter;
        }

        public String fields() {
            return fields;
        }

        public String expandMetadata() {
            return expandMetadata;
        }

        public Integer limit() {
            return limit;
        }

        public String cursor() {
            return cursor;
        }

        public Boolean parseIoAsJson() {
            return parseIoAsJson;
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

        /**
         * Returns the stored list itself, not a copy. It is an empty list if environment(...) was
         * never called, and null if null was passed to it.
         */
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
            private String fields;

            private String expandMetadata;

            private Integer limit;

            private String cursor;

            private Boolean parseIoAsJson;

            private String name;

            private String userId;

            private String type;

            private String traceId;

            private ObservationLevel level;

            private String parentObservationId;

            /**
             * Defaults to an empty list, so a request built without calling environment(...)
             * returns an empty list rather than null.
             */
            private List<String> environment = new ArrayList<>();

            private OffsetDateTime fromStartTime;

            private OffsetDateTime toStartTime;

            private String version;

            private String filter;

            public Builder fields(String fields) {
                this.fields = fields;
                return this;
            }

            public Builder expandMetadata(String expandMetadata) {
                this.expandMetadata = expandMetadata;
                return this;
            }

            public Builder limit(Integer limit) {
                this.limit = limit;
                return this;
            }

            public Builder cursor(String cursor) {
                this.cursor = cursor;
                return this;
            }

            public Builder parseIoAsJson(Boolean parseIoAsJson) {
                this.parseIoAsJson = parseIoAsJson;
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
             * Replaces the whole list instead of appending to it: calling this twice keeps only
             * the second list, and passing null replaces the empty default with null.
             */
            public Builder environment(List<String> environment) {
                this.environment = environment;
                return this;
            }

            /**
             * Nothing checks fromStartTime against toStartTime, so a window whose start is after
             * its end still builds.
             */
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
             * Each call builds a new request, but requests built from one builder share that
             * builder's environment list, so a change to that list shows up in all of them.
             */
            public APIObservationsGetManyRequest build() {
                return new APIObservationsGetManyRequest(this);
            }
        }
    }
}
