/*
 * Defines the synchronous client contract for sessions: a paged listing filtered by time range and
 * environment, and a lookup of one session with its traces. Each call takes a request made through
 * newBuilder(), chained setters and build(), and the private constructors are called only from
 * build(). No value is validated, and the environment list is passed by reference from the caller
 * to the builder and on to the request.
 */
package com.welririx.api.sessions;

import com.welririx.api.model.PaginatedSessions;
import com.welririx.api.model.SessionWithTraces;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

public interface SessionsApi {
  PaginatedSessions sessionsList(APISessionsListRequest request);

  SessionWithTraces sessionsGet(APISessionsGetRequest request);

  final class APISessionsGetRequest {
    private String sessionId;

    /**
     * Copies sessionId unchecked, so a null identifier reaches the implementation as is.
     */
    private APISessionsGetRequest(Builder builder) {
      this.sessionId = builder.sessionId;
    }

    public String sessionId() {
      return sessionId;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static class Builder {
      private String sessionId;

      public Builder sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
      }

      public APISessionsGetRequest build() {
        return new APISessionsGetRequest(this);
      }
    }
  }

  final class APISessionsListRequest {
    /**
     * Null means not set; zero or negative values are not rejected here, and the same holds for
     * limit.
     */
    private Integer page;

    private Integer limit;

    private OffsetDateTime fromTimestamp;

    private OffsetDateTime toTimestamp;

    private List<String> environment = new ArrayList<>();

    private APISessionsListRequest(Builder builder) {
      this.page = builder.page;
      this.limit = builder.limit;
      this.fromTimestamp = builder.fromTimestamp;
      this.toTimestamp = builder.toTimestamp;
      // Shares the builder's list: it is an empty list when environment(...) was never called and
      // null after environment(null).
      this.environment = builder.environment;
    }

    public Integer page() {
      return page;
    }

    public Integer limit() {
      return limit;
    }

    public OffsetDateTime fromTimestamp() {
      return fromTimestamp;
    }

    public OffsetDateTime toTimestamp() {
      return toTimestamp;
    }

    public List<String> environment() {
      return environment;
    }

    public static Builder newBuilder() {
      return new Builder();
    }

    public static class Builder {
      private Integer page;

      private Integer limit;

      private OffsetDateTime fromTimestamp;

      private OffsetDateTime toTimestamp;

      private List<String> environment = new ArrayList<>();

      public Builder page(Integer page) {
        this.page = page;
        return this;
      }

      public Builder limit(Integer limit) {
        this.limit = limit;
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

      public Builder environment(List<String> environment) {
        this.environment = environment;
        return this;
      }

      /**
       * Each call makes a new request, but all of them hold this builder's environment list
       * object.
       */
      public APISessionsListRequest build() {
        return new APISessionsListRequest(this);
      }
    }
  }
}
