/*
 * Gives an UpdateGenerationEvent a required "type" that can only ever be "generation-update". On
 * output the enum is written as its string through getValue. On input the string goes back through
 * fromValue, which rejects any other text. Equality, hashing and printing join the inherited state
 * with type. The nested Builder and UpdateGenerationEvent.Builder fill one shared object, which
 * build returns a single time.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * A generation-update ingestion event: UpdateGenerationEvent plus its type.
 * The bare JsonDeserialize annotations override the parent's builder, so Jackson reads this
 * class as a bean through the parent's setters and any-setter.
 */
@JsonDeserialize
@tools.jackson.databind.annotation.JsonDeserialize
public class IngestionEventOneOf5 extends UpdateGenerationEvent {

    /** The one value type takes in this variant. */
    public enum TypeEnum {
        GENERATION_UPDATE("generation-update");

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
            // Walks the one constant. A null argument never matches, because equals on the stored
            // string returns false, so the call ends in the exception below with the text 'null'.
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
    protected IngestionEventOneOf5() {}

    public IngestionEventOneOf5 type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * NotNull lets a bean validator report a missing type. Include.ALWAYS writes the key even when
     * the field is null, so output always contains "type".
     */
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

    @Override
    public boolean equals(Object o) {
        // Because && short-circuits, the cast happens only after super.equals has returned true.
        // Type is then compared too, so an event with type null differs from one holding
        // GENERATION_UPDATE even when the inherited fields all match.
        return super.equals(o) && Objects.equals(this.type, ((IngestionEventOneOf5) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), type);
    }

    @Override
    public String toString() {
        // Inserts four spaces after every line break in the parent's text so it nests under the
        // type line. For example, "class X {\n    id: a\n}" becomes "class X {\n        id: a\n
        // }". The type prints as "generation-update" through the enum's toString.
        return "class IngestionEventOneOf5 {\n    type: " + type + "\n    "
                + super.toString().replace("\n", "\n    ") + "\n}";
    }

    public static class Builder extends UpdateGenerationEvent.Builder {
        private IngestionEventOneOf5 instance;

        public Builder() {
            this(new IngestionEventOneOf5());
        }

        protected Builder(IngestionEventOneOf5 instance) {
            super(instance);
            this.instance = instance;
        }

        public IngestionEventOneOf5.Builder type(TypeEnum type) {
            this.instance.type = type;
            return this;
        }

        @Override
        public IngestionEventOneOf5.Builder id(String id) {
            super.id(id);
            return this;
        }

        @Override
        public IngestionEventOneOf5.Builder timestamp(String timestamp) {
            super.timestamp(timestamp);
            return this;
        }

        @Override
        public IngestionEventOneOf5.Builder metadata(Object metadata) {
            super.metadata(metadata);
            return this;
        }

        @Override
        public IngestionEventOneOf5.Builder body(UpdateGenerationBody body) {
            super.body(body);
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        @Override
        public IngestionEventOneOf5 build() {
            super.build();
            try {
                // The object is captured before finally clears the field, so the caller receives
                // it. After that, type() on this builder throws NullPointerException.
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static IngestionEventOneOf5.Builder builder() {
        return new IngestionEventOneOf5.Builder();
    }
}
