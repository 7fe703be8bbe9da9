/*
 * Models an event with a required id, timestamp and body, optional metadata, and any extra JSON
 * fields, mapped by Jackson in both directions. Input goes through the nested Builder, which
 * writes straight into a private ScoreEvent and hands it out once from build; output reads the
 * annotated getters and the any-getter map. Events stay mutable afterwards through fluent methods
 * and setters, and toBuilder seeds a new builder from an existing event.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jspecify.annotations.Nullable;

/**
 * Class-level NON_EMPTY drops null or empty values on output, but id, timestamp and body override
 * it with ALWAYS and are written even when null; metadata's USE_DEFAULTS falls back to the class
 * rule. Builder annotations from both the com.fasterxml and the tools.jackson packages point at
 * Builder, so either package reads input through it.
 */
@JsonPropertyOrder({ScoreEvent.JSON_PROPERTY_ID, ScoreEvent.JSON_PROPERTY_TIMESTAMP, ScoreEvent.JSON_PROPERTY_METADATA, ScoreEvent.JSON_PROPERTY_BODY})
@JsonDeserialize(builder = ScoreEvent.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(builder = ScoreEvent.Builder.class)
@JsonInclude(
    value = JsonInclude.Include.NON_EMPTY)
public class ScoreEvent {
    public static final String JSON_PROPERTY_ID = "id";
    private String id;

    public static final String JSON_PROPERTY_TIMESTAMP = "timestamp";
    private String timestamp;

    public static final String JSON_PROPERTY_METADATA = "metadata";
    private @Nullable Object metadata;

    public static final String JSON_PROPERTY_BODY = "body";
    private ScoreBody body;

    // Not public, so code outside the package and subclasses gets an instance through builder().
    protected ScoreEvent() {
    }

    // Fluent methods like this mutate this same object and return it for chaining; they check
    // nothing, and the NotNull rules on the getters only apply when a Bean Validation run inspects
    // the object.
    public ScoreEvent id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Get id
     * @return id
    */
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_ID, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getId() {
        return id;
    }

    @JsonProperty(value = JSON_PROPERTY_ID, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setId(String id) {
        this.id = id;
    }

    public ScoreEvent timestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Get timestamp
     * @return timestamp
    */
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_TIMESTAMP, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getTimestamp() {
        return timestamp;
    }

    @JsonProperty(value = JSON_PROPERTY_TIMESTAMP, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    // Declared as Object, so on input Jackson keeps whatever JSON shape arrives, such as a map,
    // list or scalar.
    public ScoreEvent metadata(@Nullable Object metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Get metadata
     * @return metadata
    */
    
    @JsonProperty(value = JSON_PROPERTY_METADATA, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Object getMetadata() {
        return metadata;
    }

    @JsonProperty(value = JSON_PROPERTY_METADATA, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setMetadata(@Nullable Object metadata) {
        this.metadata = metadata;
    }

    // The getter is marked Valid, so validating an event cascades into the ScoreBody's own
    // constraints.
    public ScoreEvent body(ScoreBody body) {
        this.body = body;
        return this;
    }

    /**
     * Get body
     * @return body
    */
    @NotNull
    @Valid 
    @JsonProperty(value = JSON_PROPERTY_BODY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public ScoreBody getBody() {
        return body;
    }

    @JsonProperty(value = JSON_PROPERTY_BODY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setBody(ScoreBody body) {
        this.body = body;
    }

    // Catch-all for JSON fields with no matching property: the any-setter fills it on input and
    // the any-getter writes its entries back as top-level fields. The getter hands out this map
    // itself, so changing it changes the event.
    private Map<String, Object> additionalProperties = new HashMap<>();
    @JsonAnySetter
    public ScoreEvent putAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Empty both for an absent key and for a key stored with a null value.
    public Optional<Object> getAdditionalProperty(String key) {
        return Optional.ofNullable(this.additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a subclass instance never equals a plain ScoreEvent even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ScoreEvent scoreEvent = (ScoreEvent) o;
        return Objects.equals(this.id, scoreEvent.id) &&
            Objects.equals(this.timestamp, scoreEvent.timestamp) &&
            Objects.equals(this.metadata, scoreEvent.metadata) &&
            Objects.equals(this.body, scoreEvent.body) && Objects.equals(this.additionalProperties, scoreEvent.additionalProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, timestamp, metadata, body, additionalProperties);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScoreEvent {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
        sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
        sb.append("    body: ").append(toIndentedString(body)).append("\n");
        sb.append("    additionalProperties: ").append(toIndentedString(additionalProperties)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Example: a nested value printing as "a\nb" becomes "a\n    b", so its later lines sit
        // indented inside the outer block.
        return o.toString().replace("\n", "\n    ");
    }



  /**
   * Create a builder with no initialized field (except for the default values).
   */
  @JsonPOJOBuilder(withPrefix = "")
  @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
  public static class Builder {

    /**
     * The event being filled; build sets it to null, after which every setter here throws
     * NullPointerException.
     */
    private ScoreEvent instance;

    public Builder() {
      this(new ScoreEvent());
    }

    protected Builder(ScoreEvent instance) {
      this.instance = instance;
    }

    /**
     * Writes straight into the event's field without calling its setters; neither these methods
     * nor build check for null, so a missing id, timestamp or body passes through.
     */
    public Builder id(String id) {
          this.instance.id = id;
          return this;
        }
    
    public Builder timestamp(String timestamp) {
          this.instance.timestamp = timestamp;
          return this;
        }
    
    public Builder metadata(Object metadata) {
          this.instance.metadata = metadata;
          return this;
        }
    
    public Builder body(ScoreBody body) {
          this.instance.body = body;
          return this;
        }
    

    @JsonAnySetter
    public Builder putAdditionalProperty(String key, Object value) {
      this.instance.putAdditionalProperty(key, value);
      return this;
    }

    /**
    * returns a built ScoreEvent instance.
    *
    * The builder is not reusable.
    */
    public ScoreEvent build() {
      try {
          // The finally block runs after the return value is taken, so the caller gets the event
          // and the builder drops it; a second build returns null.
          return this.instance;
      } finally {
          // ensure that this.instance is not reused
          this.instance = null;
      }
    }

    @Override
    public String toString() {
      return getClass() + "=(" + instance + ")";
    }
  }

  /**
   * Create a builder with no initialized field.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Create a builder with a shallow copy of this instance.
   */

  public Builder toBuilder() {
    // Copies references only, so metadata and body are shared with this event.
    // additionalProperties is carried over.
    Builder builder = new Builder();
    // Entries are put one by one into the new builder's own event, so it gets a separate map that
    // shares the values; the four named fields are set afterwards.
    getAdditionalProperties().forEach(builder::putAdditionalProperty);
    return builder
      .id(getId()).timestamp(getTimestamp()).metadata(getMetadata()).body(getBody());
  }
    

}
