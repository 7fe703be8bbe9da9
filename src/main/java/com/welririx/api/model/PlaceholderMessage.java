/*
 * Models a named placeholder slot in a chat prompt as two required properties, type and name, plus
 * a map for anything else. Jackson reads it through the nested Builder under both the
 * com.fasterxml and tools.jackson annotation sets. Writing uses the getters, which always emit
 * type and name even when null, and the any-getter, which adds map entries beside them. Code can
 * also fill an instance through the fluent type(...) and name(...) methods or the setters, which
 * write the same fields. equals, hashCode and toString cover type, name and the map together.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import jakarta.validation.constraints.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * A placeholder in a chat prompt, filled by name when the prompt is compiled. It reads through
 * the Builder, which refuses any property it does not declare, so a chat message never reads as
 * a PlaceholderMessage.
 */
@JsonPropertyOrder({PlaceholderMessage.JSON_PROPERTY_TYPE, PlaceholderMessage.JSON_PROPERTY_NAME})
@JsonDeserialize(builder = PlaceholderMessage.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(builder = PlaceholderMessage.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class PlaceholderMessage {

    /** The one value type takes in this variant. */
    public enum TypeEnum {
        /**
         * Only constant; its wire value "placeholder" is what getValue emits and what fromValue
         * accepts.
         */
        PLACEHOLDER("placeholder");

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
            for (TypeEnum b : TypeEnum.values()) {
                // The comparison is exact and case-sensitive, so "Placeholder" is rejected; a null
                // argument matches nothing and reaches the exception.
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
    }

    public static final String JSON_PROPERTY_TYPE = "type";
    // @NotNull on the getter takes effect only when a Bean Validation validator runs; the setters
    // and builder accept null.
    private TypeEnum type;

    public static final String JSON_PROPERTY_NAME = "name";
    private String name;

    // Protected, so callers get instances through builder().
    protected PlaceholderMessage() {}

    // Fluent form of setType; it returns this so calls chain on an existing instance.
    public PlaceholderMessage type(TypeEnum type) {
        this.type = type;
        return this;
    }

    // ALWAYS here overrides the class-wide NON_EMPTY, so a null type is written as "type": null
    // instead of being left out.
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

    public PlaceholderMessage name(String name) {
        this.name = name;
        return this;
    }

    // Same rule as type: the name key is always written, null or not.
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getName() {
        return name;
    }

    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setName(String name) {
        this.name = name;
    }

    // Only putAdditionalProperty fills this map. Jackson reads through the Builder, which has no
    // any-setter, so every deserialized instance starts with an empty map.
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public PlaceholderMessage putAdditionalProperty(String key, Object value) {
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        return Optional.ofNullable(additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlaceholderMessage other = (PlaceholderMessage) o;
        // All three parts must match; two placeholders with the same name but different extra
        // entries are not equal.
        return Objects.equals(this.type, other.type)
                && Objects.equals(this.name, other.name)
                && Objects.equals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, name, additionalProperties);
    }

    @Override
    public String toString() {
        return "class PlaceholderMessage {\n    type: " + type
                + "\n    name: " + name
                + "\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    // An empty withPrefix maps JSON property names straight onto type(...) and name(...); both
    // annotation sets are present so either Jackson line can use this builder.
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {
        /**
         * The builder writes fields directly into this object, so build() returns it without
         * copying.
         */
        private PlaceholderMessage instance = new PlaceholderMessage();

        public PlaceholderMessage.Builder type(TypeEnum type) {
            this.instance.type = type;
            return this;
        }

        public PlaceholderMessage.Builder name(String name) {
            this.instance.name = name;
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        public PlaceholderMessage build() {
            // The finally block nulls the field after the value is returned, so calling build()
            // again gives null and the setters then fail with NullPointerException.
            try {
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static PlaceholderMessage.Builder builder() {
        return new PlaceholderMessage.Builder();
    }
}
