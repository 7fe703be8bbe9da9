/*
 * Defines the synchronous client contract for reading scores, either as a filtered page or as one
 * record by identifier, together with the request objects each call takes. A caller gets a builder
 * from newBuilder(), sets any subset of values through chained setters and calls build(). The
 * private request constructors are called only from build() and copy each builder field once.
 * Nothing is validated or defaulted: unset scalar filters stay null, and list filters are passed
 * by reference, so the supplier of a list, the builder and the built request all hold one list
 * instance.
 */
package com.welririx.api.scores;

import com.welririx.api.model.GetScoresResponse;
import com.welririx.api.model.Score;
import com.welririx.api.model.ScoreDataType;
import com.welririx.api.model.ScoreSource;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

public interface ScoresApi {
  /**
   * Returns one GetScoresResponse for the request's filters; the interface leaves to each
   * implementation which filters apply and how null ones are read.
   */
  GetScoresResponse scoresGetMany(APIScoresGetManyRequest request);

  /**
   * The request may carry a null scoreId, because build() checks nothing before the lookup.
   */
  Score scoresGetById(APIScoresGetByIdRequest request);

  /**
   * Carries only the score identifier; each build() call makes a new instance, so one builder can
   * produce several requests.
   */
  final class APIScoresGetByIdRequest {
    private String scoreId;

    private APIScoresGetByIdRequest(Builder builder) {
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

      /**
       * Snapshots the current scoreId, so setter calls made on the builder afterwards do not
       * change requests already built.
       */
      public APIScoresGetByIdRequest build() {
        return new APIScoresGetByIdRequest(this);
      }
    }
  }

  /**
   * Holds the query for a paged score search; every field is optional and reaches the
   * implementation exactly as the builder held it.
   */
  final class APIScoresGetManyRequest {
    /**
     * Boxed so that null can mean not set; no range is enforced, so 0 or a negative page is stored
     * as given.
     */
    private Integer page;

    private Integer limit;

    private String userId;

    private String name;

    /**
     * Nothing checks that fromTimestamp precedes toTimestamp, so a reversed pair is kept as is.
     */
    private OffsetDateTime fromTimestamp;

    private OffsetDateTime toTimestamp;

    private List<String> environment = new ArrayList<>();

    private ScoreSource source;

    private String operator;

    /**
     * Null means no comparison value; it is stored apart from operator, and neither field is
     * checked against the other.
     */
    private Double value;

    /**
     * A single string rather than a list: "s1,s2" is stored unchanged, and no splitting happens in
     * this class.
     */
    private String scoreIds;

    private String configId;

    private String sessionId;

    private String datasetRunId;

    private String traceId;

    private String observationId;

    private String queueId;

    private ScoreDataType dataType;

    private List<String> traceTags = new ArrayList<>();

    private String fields;

    private String filter;

    /**
     * Copies all 21 builder fields one by one; a field added to Builder must also be copied here,
     * or it stays at its default in every request.
     */
    private APIScoresGetManyRequest(Builder builder) {
      this.page = builder.page;
      this.limit = builder.limit;
      this.userId = builder.userId;
      this.name = builder.name;
      this.fromTimestamp = builder.fromTimestamp;
      this.toTimestamp = builder.toTimestamp;
      // Copies the reference, not the contents, so adding to the list given to
      // Builder.environment(...) after build() also changes what environment() returns.
      this.environment = builder.environment;
      this.source = builder.source;
      this.operator = builder.operator;
      this.value = builder.value;
      this.scoreIds = builder.scoreIds;
      this.configId = builder.configId;
      this.sessionId = builder.sessionId;
      this.datasetRunId = builder.datasetRunId;
      this.traceId = builder.traceId;
      this.observationId = builder.observationId;
      this.queueId = builder.queueId;
      this.dataType = builder.dataType;
      // Same sharing as environment: the request holds the very list object that was passed to
      // Builder.traceTags(...).
      this.traceTags = builder.traceTags;
      this.fields = builder.fields;
      this.filter = builder.filter;
    }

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

    public OffsetDateTime fromTimestamp() {
      return fromTimestamp;
    }

    public OffsetDateTime toTimestamp() {
      return toTimestamp;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this request and any
     * other request built from the same builder.
     */
    public List<String> environment() {
      return environment;
    }

    public ScoreSource source() {
      return source;
    }

    public String operator() {
      return operator;
    }

    public Double value() {
      return value;
    }

    public String scoreIds() {
      return scoreIds;
    }

    public String configId() {
      return configId;
    }

    public String sessionId() {
      return sessionId;
    }

    public String datasetRunId() {
      return datasetRunId;
    }

    public String traceId() {
      return traceId;
    }

    public String observationId() {
      return observationId;
    }

    public String queueId() {
      return queueId;
    }

    public ScoreDataType dataType() {
      return dataType;
    }

    public List<String> traceTags() {
      return traceTags;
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

      private OffsetDateTime fromTimestamp;

      private OffsetDateTime toTimestamp;

      /**
       * A fresh empty list per builder, so a request built without calling environment(...) gets
       * an empty list rather than null, while environment(null) stores null.
       */
      private List<String> environment = new ArrayList<>();

      private ScoreSource source;

      private String operator;

      private Double value;

      private String scoreIds;

      private String configId;

      private String sessionId;

      private String datasetRunId;

      private String traceId;

      private String observationId;

      private String queueId;

      private ScoreDataType dataType;

      private List<String> traceTags = new ArrayList<>();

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

      public Builder fromTimestamp(OffsetDateTime fromTimestamp) {
        this.fromTimestamp = fromTimestamp;
        return this;
      }

      public Builder toTimestamp(OffsetDateTime toTimestamp) {
        this.toTimestamp = toTimestamp;
        return this;
      }

      /**
       * Replaces the list rather than appending to it, so calling this twice keeps only the second
       * list.
       */
      public Builder environment(List<String> environment) {
        this.environment = environment;
        return this;
      }

      public Builder source(ScoreSource source) {
        this.source = source;
        return this;
      }

      /**
       * Retrieve only scores with &lt;operator&gt; value. Should be used in conjunction with value
       * and the appropriate type.
       */
      public Builder operator(String operator) {
        // Stored without checking that value is also set; operator and value stay independent
        // fields until the request is consumed.
        this.operator = operator;
        return this;
      }

      /**
       * Retrieve only scores with &lt;operator&gt; value. Should only be used in conjunction with
       * operator and the appropriate type.
       */
      public Builder value(Double value) {
        this.value = value;
        return this;
      }

      /**
       * Comma-separated list of score IDs to filter by.
       */
      public Builder scoreIds(String scoreIds) {
        this.scoreIds = scoreIds;
        return this;
      }

      /**
       * Retrieve only scores linked to a specific configuration.
       */
      public Builder configId(String configId) {
        this.configId = configId;
        return this;
      }

      /**
       * Retrieve only scores with a specific sessionId.
       */
      public Builder sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
      }

      /**
       * Retrieve only scores with a specific datasetRunId.
       */
      public Builder datasetRunId(String datasetRunId) {
        this.datasetRunId = datasetRunId;
        return this;
      }

      /**
       * Retrieve only scores with a specific traceId.
       */
      public Builder traceId(String traceId) {
        this.traceId = traceId;
        return this;
      }

      /**
       * Retrieve only scores with a specific observationId.
       */
      public Builder observationId(String observationId) {
        this.observationId = observationId;
        return this;
      }

      /**
       * Retrieve only scores with a specific queueId.
       */
      public Builder queueId(String queueId) {
        this.queueId = queueId;
        return this;
      }

      /**
       * Retrieve only scores with a specific data type.
       */
      public Builder dataType(ScoreDataType dataType) {
        this.dataType = dataType;
        return this;
      }

      /**
       * Retrieve only scores linked to traces with these tags.
       */
      public Builder traceTags(List<String> traceTags) {
        this.traceTags = traceTags;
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
        // Stored as raw text and not parsed here, so malformed JSON passes build() unchanged.
        this.filter = filter;
        return this;
      }

      /**
       * May be called repeatedly: each request captures the scalars as they are at that moment,
       * but all of them share this builder's environment and traceTags list objects.
       */
      public APIScoresGetManyRequest build() {
        return new APIScoresGetManyRequest(this);
      }
    }
  }
}
