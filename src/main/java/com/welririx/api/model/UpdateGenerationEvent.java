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
 * Both the Jackson 2 and the Jackson 3 annotations send deserialization through Builder, so either
 * library builds instances the same way. The class-level NON_EMPTY setting leaves null and empty
 * values out of the JSON unless a property overrides it.
 */
@JsonPropertyOrder({
    UpdateGenerationEvent.JSON_PROPERTY_ID,
    UpdateGenerationEvent.JSON_PROPERTY_TIMESTAMP,
    UpdateGenerationEvent.JSON_PROPERTY_METADATA,
    UpdateGenerationEvent.JSON_PROPERTY_BODY
})
@JsonDeserialize(builder = UpdateGenerationEvent.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(
        builder = UpdateGenerationEvent.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class UpdateGenerationEvent {
    public static final String JSON_PROPERTY_ID = "id";
    private String id;

    public static final String JSON_PROPERTY_TIMESTAMP = "timestamp";
    private String timestamp;

    public static final String JSON_PROPERTY_METADATA = "metadata";
    private @Nullable Object metadata;

    public static final String JSON_PROPERTY_BODY = "body";
    private UpdateGenerationBody body;

    // The constructor is protected, so instances come from builder(), the Builder, or a subclass.
    protected UpdateGenerationEvent() {}

    public UpdateGenerationEvent id(String id) {
        this.id = id;
        return this;
    }

    // @NotNull is checked only when Bean Validation runs; the setters and the Builder accept null.
    // ALWAYS overrides the class-level NON_EMPTY, so id is written even when it is null.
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

    public UpdateGenerationEvent timestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    // Like id, timestamp is required and always written, even as null.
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

    public UpdateGenerationEvent metadata(@Nullable Object metadata) {
        this.metadata = metadata;
        return this;
    }

    // USE_DEFAULTS defers to the class-level NON_EMPTY, so a null metadata is omitted from the
    // JSON.
    @JsonProperty(JSON_PROPERTY_METADATA)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Object getMetadata() {
        return metadata;
    }

    @JsonProperty(JSON_PROPERTY_METADATA)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setMetadata(@Nullable Object metadata) {
        this.metadata = metadata;
    }

    public UpdateGenerationEvent body(UpdateGenerationBody body) {
        this.body = body;
        return this;
    }

    // @Valid makes validation cascade into the body's own constraints.
    @NotNull
    @Valid
    @JsonProperty(value = JSON_PROPERTY_BODY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public UpdateGenerationBody getBody() {
        return body;
    }

    @JsonProperty(value = JSON_PROPERTY_BODY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setBody(UpdateGenerationBody body) {
        this.body = body;
    }

    /**
     * A container for any additional properties that are not explicitly defined in the schema.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * A container for any additional properties that are not explicitly defined in the schema.
     *
     * @param key The name of the additional property.
     * @param value The value of the additional property.
     * @return This instance of the schema.
     */
    @JsonAnySetter
    public UpdateGenerationEvent putAdditionalProperty(String key, Object value) {
        // Any JSON property without a matching field lands here. A repeated key replaces the
        // earlier value.
        this.additionalProperties.put(key, value);
        return this;
    }

    /**
     * Gets a map of additional properties that are not explicitly defined in the schema.
     *
     * @return A map of additional properties.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // This returns the live map, so changes made through it alter this instance's equality and
        // hash.
        return this.additionalProperties;
    }

    /**
     * Gets the value of an additional property that is not explicitly defined in the schema.
     *
     * @param key The name of the additional property.
     * @return The value of the additional property.
     */
    public Optional<Object> getAdditionalProperty(String key) {
        // An absent key and a key mapped to null both give an empty Optional.
        return Optional.ofNullable(this.additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is used instead of instanceof, so a subclass instance never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpdateGenerationEvent updateGenerationEvent = (UpdateGenerationEvent) o;
        return Objects.equals(this.id, updateGenerationEvent.id)
                && Objects.equals(this.timestamp, updateGenerationEvent.timestamp)
                && Objects.equals(this.metadata, updateGenerationEvent.metadata)
                && Objects.equals(this.body, updateGenerationEvent.body)
                && Objects.equals(this.additionalProperties, updateGenerationEvent.additionalProperties);
    }

    @Override
    public int hashCode() {
        // This hashes the same fields that equals compares, which keeps the two consistent.
        return Objects.hash(id, timestamp, metadata, body, additionalProperties);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UpdateGenerationEvent {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
        sb.append("    metadata: ").append(toIndentedString(metadata)).append("\n");
        sb.append("    body: ").append(toIndentedString(body)).append("\n");
        sb.append("    additionalProperties: ").append(toIndentedString(additionalProperties)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /** Convert the given object to string with each line indented by 4 spaces (except the first line). */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // For example, "a\nb" becomes "a\n    b", so nested lines sit indented under their label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Create a builder with no initialized field (except for the default values).
     */
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {

        private UpdateGenerationEvent instance;

        public Builder() {
            this(new UpdateGenerationEvent());
        }

        protected Builder(UpdateGenerationEvent instance) {
            this.instance = instance;
        }

        public Builder id(String id) {
            instance.id = id;
            return this;
        }

        public Builder timestamp(String timestamp) {
            instance.timestamp = timestamp;
            return this;
        }

        public Builder metadata(Object metadata) {
            instance.metadata = metadata;
            return this;
        }

        public Builder body(UpdateGenerationBody body) {
            instance.body = body;
            return this;
        }

        @JsonAnySetter
        public Builder putAdditionalProperty(String key, Object value) {
            this.instance.putAdditionalProperty(key, value);
            return this;
        }

        /**
         * returns a built UpdateGenerationEvent instance.
         *
         * The builder is not reusable (NullPointerException)
         */
        public UpdateGenerationEvent build() {
            // The finally clause clears instance after the return value is taken. A second build()
            // therefore returns null, and any Builder setter called after build throws
            // NullPointerException.
            try {
                return instance;
            } finally {
                // ensure that this.instance is not reused
                instance = null;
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
     * Create a builder with all fields initialized.
     */
    public Builder toBuilder() {
        // Fields are copied by reference. Additional properties carry over, so the rebuilt event
        // keeps any unknown JSON properties this one held.
        Builder builder = new Builder();
        getAdditionalProperties().forEach(builder::putAdditionalProperty);
        return builder.id(getId()).timestamp(getTimestamp()).metadata(getMetadata()).body(getBody());
    }
}
