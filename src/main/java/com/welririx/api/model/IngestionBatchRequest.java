/*
 * Holds a request body made of a required list of IngestionEvent items, optional metadata, and any
 * undeclared JSON properties. Both Jackson annotation families deserialize it through the nested
 * Builder, which fills one instance directly and hands it over once from build(). Fluent methods
 * and plain setters change the same fields. equals, hashCode and toString cover all three pieces
 * of state. On output, empty values are dropped, except batch, whose getter forces it to be
 * written.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jspecify.annotations.Nullable;

/**
 * Serialized output lists batch first, then metadata; any additional properties are written after
 * them.
 */
@JsonPropertyOrder({IngestionBatchRequest.JSON_PROPERTY_BATCH, IngestionBatchRequest.JSON_PROPERTY_METADATA})
@JsonDeserialize(builder = IngestionBatchRequest.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(
    builder = IngestionBatchRequest.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class IngestionBatchRequest {
  public static final String JSON_PROPERTY_BATCH = "batch";
  // Starts as an empty list rather than null, so a fresh instance can take addBatchItem calls and
  // still serializes as "batch": [].
  private List<IngestionEvent> batch = new ArrayList<>();

  public static final String JSON_PROPERTY_METADATA = "metadata";
  private @Nullable Object metadata = null;

  // Not public: callers use builder() or the Builder, which, being nested, can call it.
  protected IngestionBatchRequest() {}


  // Stores the caller's list reference without copying, so later changes to that list show up
  // here.
  public IngestionBatchRequest batch(List<IngestionEvent> batch) {

    this.batch = batch;
    return this;
  }

  public IngestionBatchRequest addBatchItem(IngestionEvent batchItem) {
    // batch can become null through batch(null) or setBatch(null); a new list is created so the
    // add below cannot throw.
    if (this.batch == null) {
      this.batch = new ArrayList<>();
    }
    this.batch.add(batchItem);
    return this;
  }

   /**
   * Batch of events to be ingested.
   * @return batch
  */
  @NotNull @Valid 
  @JsonProperty(value = JSON_PROPERTY_BATCH, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public List<IngestionEvent> getBatch() {
    return batch;
  }


  @JsonProperty(value = JSON_PROPERTY_BATCH, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setBatch(List<IngestionEvent> batch) {
    this.batch = batch;
  }

  public IngestionBatchRequest metadata(@Nullable Object metadata) {

    this.metadata = metadata;
    return this;
  }

   /**
   * Optional metadata.
   * @return metadata
  */
  
  @JsonProperty(value = JSON_PROPERTY_METADATA, required = false)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public @Nullable Object getMetadata() {
    // USE_DEFAULTS on this getter lets the class-level NON_EMPTY rule decide, so a null metadata
    // is left out of the JSON.
    return metadata;
  }


  @JsonProperty(value = JSON_PROPERTY_METADATA, required = false)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setMetadata(@Nullable Object metadata) {
    this.metadata = metadata;
  }




  // The Builder's any-setter fills these entries, and toBuilder carries them over.
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();
  

  @JsonAnySetter
  public void putAdditionalProperty(String key, Object value) {
    // A repeated key replaces the earlier value.
    this.additionalProperties.put(key, value);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // Returns the live map, so edits by the caller change this object; the any-getter writes each
    // entry as a top-level JSON property.
    return additionalProperties;
  }

  public Optional<Object> getAdditionalProperty(String key) {
    // The result is empty both when the key is absent and when it maps to null.
    return Optional.ofNullable(this.additionalProperties.get(key));
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes, so an instance of a subclass is never equal to a plain
    // IngestionBatchRequest.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IngestionBatchRequest ingestionBatchRequest = (IngestionBatchRequest) o;
    return Objects.equals(this.batch, ingestionBatchRequest.batch) &&
        Objects.equals(this.metadata, ingestionBatchRequest.metadata)&&
        Objects.equals(this.additionalProperties, ingestionBatchRequest.additionalProperties);
  }

  @Override
  public int hashCode() {
    return Objects.hash(batch, metadata, this.additionalProperties);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IngestionBatchRequest {\n");
    sb.append("    batch: ").append(toIndentedString(batch)).append("\n");
    sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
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
    // For example, "a\nb" becomes "a\n    b", which lines nested output up under its field label.
    return o.toString().replace("\n", "\n    ");
  }

/**
   * Create a builder with no initialized field.
   */
  @JsonPOJOBuilder(withPrefix="")
  @tools.jackson.databind.annotation.JsonPOJOBuilder(
      withPrefix = ""
  )
  public static class Builder {
    /**
     * Set to null by build(), after which every setter call throws NullPointerException.
     */
    private IngestionBatchRequest instance;

    public Builder() {
      this(new IngestionBatchRequest());
    }

    protected Builder(IngestionBatchRequest instance) {
      this.instance = instance;
    }

    public Builder batch(List<IngestionEvent> batch) {
      this.instance.batch = batch;
      return this;
    }

    public Builder metadata(Object metadata) {
      this.instance.metadata = metadata;
      return this;
    }

    @JsonAnySetter
    public Builder putAdditionalProperty(String key, Object value) {
      this.instance.putAdditionalProperty(key, value);
      return this;
    }

    /**
    * returns a built IngestionBatchRequest instance.
    *
    * The builder is not reusable (NullPointerException)
    */
    public IngestionBatchRequest build() {
      try {
        // The return value is taken before the finally block clears the field, so the caller still
        // gets the instance.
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
    // Shallow copy: the new builder shares this object's batch list, and additionalProperties are
    // copied entry by entry.
    Builder builder = new Builder();
    getAdditionalProperties().forEach(builder::putAdditionalProperty);
    // metadata is handed over by reference too, so both objects point at the same metadata value.
    return builder
      .batch(getBatch())
      .metadata(getMetadata());
    }
}
