/*
 * Defines the synchronous client contract for traces: a filtered and ordered page listing, a
 * detailed single lookup, and deletion of one or several traces. Every call takes a request object
 * created by newBuilder(), filled through chained setters and finished by build(), whose private
 * constructor copies the builder's values once. Bulk deletion carries no ids of its own; it wraps
 * a TraceDeleteMultipleRequest model object and passes that same object through. Nothing is
 * validated on build, and list filters are shared by reference rather than copied.
 */
package com.welririx.api.trace;

import com.welririx.api.model.DeleteTraceResponse;
import com.welririx.api.model.TraceDeleteMultipleRequest;
import com.welririx.api.model.TraceWithFullDetails;
import com.welririx.api.model.Traces;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

public interface TraceApi {
  Traces traceList(APITraceListRequest request);

  TraceWithFullDetails traceGet(APITraceGetRequest request);

  /**
   * Single and bulk deletion return the same DeleteTraceResponse type, so callers can handle both
   * results alike.
   */
  DeleteTraceResponse traceDelete(APITraceDeleteRequest request);

  DeleteTraceResponse traceDeleteMultiple(APITraceDeleteMultipleRequest request);

  final class APITraceDeleteRequest {
    private String traceId;

    private APITraceDeleteRequest(Builder builder) {
      this.traceId = builder.traceId;
    }

    public String traceId() {
      return traceId;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static class Builder {
      private String traceId;

      public Builder traceId(String traceId) {
        this.traceId = traceId;
        return this;
      }

      public APITraceDeleteRequest build() {
        return new APITraceDeleteRequest(this);
      }
    }
  }

  final class APITraceDeleteMultipleRequest {
    /**
     * Holds the caller's model object by reference, so changes made to it after build() show
     * through this request.
     */
    private TraceDeleteMultipleRequest traceDeleteMultipleRequest;

    private APITraceDeleteMultipleRequest(Builder builder) {
      this.traceDeleteMultipleRequest = builder.traceDeleteMultipleRequest;
    }

    public TraceDeleteMultipleRequest traceDeleteMultipleRequest() {
      return traceDeleteMultipleRequest;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static class Builder {
      private TraceDeleteMultipleRequest traceDeleteMultipleRequest;

      public Builder traceDeleteMultipleRequest(
          TraceDeleteMultipleRequest traceDeleteMultipleRequest) {
        this.traceDeleteMultipleRequest = traceDeleteMultipleRequest;
        return this;
      }

      public APITraceDeleteMultipleRequest build() {
        return new APITraceDeleteMultipleRequest(this);
      }
    }
  }

  final class APITraceGetRequest {
    private String traceId;

    /**
     * Null unless fields(...) is called; the string is passed on as raw text, with no check of its
     * format.
     */
    private String fields;

    private APITraceGetRequest(Builder builder) {
      this.traceId = builder.traceId;
      this.fields = builder.fields;
    }

    public String traceId() {
      return traceId;
    }

    public String fields() {
      return fields;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static class Builder {
      private String traceId;

      private String fields;

      public Builder traceId(String traceId) {
        this.traceId = traceId;
        return this;
      }

      public Builder fields(String fields) {
        this.fields = fields;
        return this;
      }

      public APITraceGetRequest build() {
        return new APITraceGetRequest(this);
      }
    }
  }

  final class APITraceListRequest {
    private Integer page;

    private Integer limit;

    private String userId;

    private String name;

    private String sessionId;

    private OffsetDateTime fromTimestamp;

    private OffsetDateTime toTimestamp;

    /**
     * Free-form text, not checked against any set of sortable values.
     */
    private String orderBy;

    /**
     * The constructor replaces this with the builder's list: the builder's empty list when
     * tags(...) was never called, and null after tags(null).
     */
    private List<String> tags = new ArrayList<>();

    private String version;

    private String release;

    private List<String> environment = new ArrayList<>();

    private String fields;

    private String filter;

    /**
     * Copies all 14 builder fields; a field added to Builder must be added here too, or every
     * request keeps its default.
     */
    private APITraceListRequest(Builder builder) {
      this.page = builder.page;
      this.limit = builder.limit;
      this.userId = builder.userId;
      this.name = builder.name;
      this.sessionId = builder.sessionId;
      this.fromTimestamp = builder.fromTimestamp;
      this.toTimestamp = builder.toTimestamp;
      this.orderBy = builder.orderBy;
      // Reference copy: the list passed to Builder.tags(...) and this field are one object.
      this.tags = builder.tags;
      this.version = builder.version;
      this.release = builder.release;
      this.environment = builder.environment;
      this.fields = builder.fields;
      this.filter = builder.filter;
    }

    /**
     * Null means not set; no range is enforced on page or limit, so zero or negative numbers pass
     * unchanged.
     */
    public Integer page() {
      return page;
    }

    public Integer limit() {
      return limit;
    }

    public String userId() {
      return userId;
    }

    public String name() {
      return name;
    }

    public String sessionId() {
      return sessionId;
    }

    public OffsetDateTime fromTimestamp() {
      return fromTimestamp;
    }

    public OffsetDateTime toTimestamp() {
      return toTimestamp;
    }

    public String orderBy() {
      return orderBy;
    }

    /**
     * Returns the stored list itself, so adding to it alters this request and any other request
     * built from the same builder.
     */
    public List<String> tags() {
      return tags;
    }

    public String version() {
      return version;
    }

    public String release() {
      return release;
    }

    public List<String> environment() {
      return environment;
    }

    public String fields() {
      return fields;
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

      private String userId;

      private String name;

      private String sessionId;

      private OffsetDateTime fromTimestamp;

      private OffsetDateTime toTimestamp;

      private String orderBy;

      private List<String> tags = new ArrayList<>();

      private String version;

      private String release;

      private List<String> environment = new ArrayList<>();

      private String fields;

      private String filter;

      public Builder page(Integer page) {
        this.page = page;
        return this;
      }

      public Builder limit(Integer limit) {
        this.limit = limit;
        return this;
      }

      public Builder userId(String userId) {
        this.userId = userId;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
      }

      public Builder fromTimestamp(OffsetDateTime fromTimestamp) {
        this.fromTimestamp = fromTimestamp;
        return this;
      }

      public Builder toTimestamp(OffsetDateTime toTimestamp) {
        this.toTimestamp = toTimestamp;
        return this;
      }

      /**
       * Replaces any earlier value, so the last call before build() wins.
       */
      public Builder orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
      }

      /**
       * Replaces the whole tag list: tags(List.of("a")) followed by tags(List.of("b")) leaves only
       * "b".
       */
      public Builder tags(List<String> tags) {
        this.tags = tags;
        return this;
      }

      public Builder version(String version) {
        this.version = version;
        return this;
      }

      public Builder release(String release) {
        this.release = release;
        return this;
      }

      public Builder environment(List<String> environment) {
        this.environment = environment;
        return this;
      }

      /**
       * Comma-separated list of field groups to include in the response.
       */
      public Builder fields(String fields) {
        this.fields = fields;
        return this;
      }

      /**
       * JSON string containing an array of filter conditions.
       */
      public Builder filter(String filter) {
        this.filter = filter;
        return this;
      }

      /**
       * Can be called more than once: scalar values are captured on each call, but the tags and
       * environment lists are shared by every request built from this builder.
       */
      public APITraceListRequest build() {
        return new APITraceListRequest(this);
      }
    }
  }
}
