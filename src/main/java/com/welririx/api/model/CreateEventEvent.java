/*
 * Jackson data model for an event with a required id, timestamp and body, optional metadata, and
 * any number of undeclared JSON properties. Reading JSON goes through the nested Builder, which is
 * registered under both the com.fasterxml and tools.jackson annotation packages. Writing JSON uses
 * the annotated getters plus the any-getter. The Builder fills one instance field by field, and
 * build() hands that instance out and detaches it from the builder.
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
 * Fixes the order in which the declared properties are written: id, timestamp, metadata, body.
 */
@JsonPropertyOrder({
  CreateEventEvent.JSON_PROPERTY_ID,
  CreateEventEvent.JSON_PROPERTY_TIMESTAMP,
  CreateEventEvent.JSON_PROPERTY_METADATA,
  CreateEventEvent.JSON_PROPERTY_BODY
})
@JsonDeserialize(builder = CreateEventEvent.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(
    builder = CreateEventEvent.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class CreateEventEvent {
  public static final String JSON_PROPERTY_ID = "id";
  private String id;

  public static final String JSON_PROPERTY_TIMESTAMP = "timestamp";
  private String timestamp;

  public static final String JSON_PROPERTY_METADATA = "metadata";
  // The getter and setter use USE_DEFAULTS, so the class-level NON_EMPTY rule applies here and a
  // null metadata is left out of the output; the other three properties use ALWAYS and are written
  // even when null.
  private @Nullable Object metadata;

  public static final String JSON_PROPERTY_BODY = "body";
  private CreateEventBody body;

  // Protected, so outside code creates instances through builder() or the Builder, which is also
  // how Jackson reads JSON into this type.
  protected CreateEventEvent() {}

  // Fluent form of setId that mutates this object and returns it for chaining.
  public CreateEventEvent id(String id) {
    this.id = id;
    return this;
  }

  /**
   * Get id
   *
   * @return id
   */
  @NotNull
  @JsonProperty(value = JSON_PROPERTY_ID, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public String getId() {
    // Can still be null here, because @NotNull is only checked when a Bean Validation validator is
    // run.
    return id;
  }

  @JsonProperty(value = JSON_PROPERTY_ID, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setId(String id) {
    this.id = id;
  }

  public CreateEventEvent timestamp(String timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  /**
   * Get timestamp
   *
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

  public CreateEventEvent metadata(@Nullable Object metadata) {
    this.metadata = metadata;
    return this;
  }

  /**
   * Optional metadata.
   *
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

  public CreateEventEvent body(CreateEventBody body) {
    this.body = body;
    return this;
  }

  /**
   * Get body
   *
   * @return body
   */
  @NotNull
  @Valid
  @JsonProperty(value = JSON_PROPERTY_BODY, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public CreateEventBody getBody() {
    // @Valid on this getter makes validation descend into the body's own constraints.
    return body;
  }

  /**
   * Set body
   *
   * @param body
   */
  @JsonProperty(value = JSON_PROPERTY_BODY, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setBody(CreateEventBody body) {
    this.body = body;
  }

  /** A container for additional, undeclared properties. */
  private Map<String, Object> additionalProperties = new HashMap<>();

  // Keys in the JSON that match no declared property are stored here; a repeated key replaces the
  // earlier value.
  @JsonAnySetter
  public CreateEventEvent putAdditionalProperty(String key, Object value) {
    this.additionalProperties.put(key, value);
    return this;
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // Returns the live map, so changes made through it alter this object's equals and hashCode
    // results.
    return additionalProperties;
  }

  public Optional<Object> getAdditionalProperty(String key) {
    // Gives an empty Optional both when the key is absent and when it is mapped to null.
    return Optional.ofNullable(this.additionalProperties.get(key));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes means an instance of a subclass never equals an instance of this
    // class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CreateEventEvent createEventEvent = (CreateEventEvent) o;
    return Objects.equals(this.id, createEventEvent.id)
        && Objects.equals(this.timestamp, createEventEvent.timestamp)
        && Objects.equals(this.metadata, createEventEvent.metadata)
        && Objects.equals(this.body, createEventEvent.body)
        && Objects.equals(this.additionalProperties, createEventEvent.additionalProperties);
  }

  @Override
  public int hashCode() {
    // Uses the same five values as equals, so equal objects get the same hash.
    return Objects.hash(id, timestamp, metadata, body, additionalProperties);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CreateEventEvent {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
    sb.append("    body: ").append(toIndentedString(body)).append("\n");
    sb.append("    additionalProperties: ")
        .append(toIndentedString(additionalProperties))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents nested output; for example, a body printing "class B {\n    x: 1\n}" appears with
    // each following line shifted four more spaces, so it lines up under "body:".
    return o.toString().replace("\n", "\n    ");
  }

  /** Builder for CreateEventEvent instances. */
  @JsonPOJOBuilder(withPrefix = "")
  @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
  public static class Builder {
    private CreateEventEvent instance;

    public Builder() {
      this(new CreateEventEvent());
    }

    protected Builder(CreateEventEvent instance) {
      this.instance = instance;
    }

    public Builder id(String id) {
      // Writes the field of the held instance directly rather than calling setId.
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

    public Builder body(CreateEventBody body) {
      this.instance.body = body;
      return this;
    }

    @JsonAnySetter
    public Builder putAdditionalProperty(String key, Object value) {
      // Delegates to the instance, so unknown keys read by Jackson through the builder end up in
      // the built object's map.
      this.instance.putAdditionalProperty(key, value);
      return this;
    }

    /**
     * Returns a built CreateEventEvent instance.
     *
     * <p>The builder is not reusable (NullPointerException will be thrown on subsequent call).
     */
    public CreateEventEvent build() {
      try {
        // The value is taken before the finally block clears the field, so the caller gets the
        // object. After that, a second build returns null and any setter on this builder throws
        // NullPointerException.
        return this.instance;
      } finally {
        // ensure that this.instance is not reused
        this.instance = null;
      }
    }

    @Override
    public String toString() {
      // After build this prints the instance as null.
      return getClass() + "=(" + instance + ")";
    }
  }

  /** Create a builder with no initialized field. */
  public static Builder builder() {
    return new Builder();
  }
  /** Create a builder with a shallow copy of this instance. */
  public Builder toBuilder() {
    // The four declared fields and additionalProperties are copied. body and metadata are
    // the same objects as in this instance, so mutating them affects both.
    Builder builder = new Builder();
    // The new builder's instance has its own HashMap, so adding keys to the copy does not change
    // this object's map, although the values are shared.
    getAdditionalProperties().forEach(builder::putAdditionalProperty);
    return builder
        .id(getId())
        .timestamp(getTimestamp())
        .metadata(getMetadata())
        .body(getBody());
  }
}
