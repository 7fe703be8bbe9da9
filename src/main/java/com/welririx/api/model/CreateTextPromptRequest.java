/*
 * Holds a Jackson-mapped request body whose one declared property, type, is always written, even
 * when null. Other JSON properties are gathered into a map on reading and flattened back to
 * top-level fields on writing. Instances come from the builder or from Jackson through the
 * protected constructor, and fluent type(...) and putAdditionalProperty(...) return this for
 * chaining. Equality and hashing cover both type and the map.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.validation.constraints.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * A request to create a text prompt.
 * Only type is declared: every other property of its JSON travels in additionalProperties.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class CreateTextPromptRequest {

    /** The one value type takes in this variant. */
    public enum TypeEnum {
        /**
         * Written to JSON as "text" through getValue, and read back by fromValue.
         */
        TEXT("text");

        private final String value;

        TypeEnum(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        /** Throws IllegalArgumentException for a value that names no constant. */
        @JsonCreator
        public static TypeEnum fromValue(String value) {
            // The match is exact and case-sensitive: "TEXT" fails, and a null argument matches
            // nothing and so throws.
            for (TypeEnum b : TypeEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
    }

    public static final String JSON_PROPERTY_TYPE = "type";
    private TypeEnum type;

    // Protected, so callers get instances through builder().
    protected CreateTextPromptRequest() {}

    public CreateTextPromptRequest type(TypeEnum type) {
        this.type = type;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public TypeEnum getType() {
        return type;
    }

    @JsonProperty(value = JSON_PROPERTY_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setType(TypeEnum type) {
        this.type = type;
    }

    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public CreateTextPromptRequest putAdditionalProperty(String key, Object value) {
        // A repeated key replaces the earlier value, and the last write wins.
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The live map is returned, so a caller's changes to it change this object's equality and
        // output.
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // A key stored with a null value and an absent key both give Optional.empty().
        return Optional.ofNullable(additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes means a subclass instance is never equal to a base instance with the
        // same data.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CreateTextPromptRequest other = (CreateTextPromptRequest) o;
        return Objects.equals(this.type, other.type)
                && Objects.equals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, additionalProperties);
    }

    @Override
    public String toString() {
        // Newlines inside the map's text are indented by four spaces so nested output lines up
        // under the field names.
        return "class CreateTextPromptRequest {\n    type: " + type
                + "\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    public static class Builder {
        private CreateTextPromptRequest instance = new CreateTextPromptRequest();

        public CreateTextPromptRequest.Builder type(TypeEnum type) {
            // Sets the field directly on the single instance the builder holds.
            this.instance.type = type;
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        public CreateTextPromptRequest build() {
            // The finally block nulls the field after the return value is taken, so a second
            // build() returns null and a later type() call throws NullPointerException.
            try {
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static CreateTextPromptRequest.Builder builder() {
        // Each call yields a fresh builder with its own instance.
        return new CreateTextPromptRequest.Builder();
    }
}
