/*
 * Represents a chat-kind prompt by adding a required type field, restricted to "chat", on top of
 * everything ChatPrompt holds. Its Builder extends ChatPrompt.Builder and passes the same new
 * instance to the parent, so parent setters and type(...) write into one object. Each overriding
 * setter delegates to the parent and returns this subclass's builder, so chains keep the narrower
 * type. equals, hashCode and toString extend the parent's versions with type.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.validation.constraints.NotNull;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A chat prompt: ChatPrompt plus its type.
 * The bare JsonDeserialize annotations override the parent's builder, so Jackson reads this
 * class as a bean through the parent's setters and any-setter.
 */
@JsonDeserialize
@tools.jackson.databind.annotation.JsonDeserialize
public class PromptOneOf extends ChatPrompt {

    /** The one value type takes in this variant. */
    public enum TypeEnum {
        /**
         * The single allowed value; fromValue rejects anything other than the exact string "chat".
         */
        CHAT("chat");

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
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
    }

    public static final String JSON_PROPERTY_TYPE = "type";
    /**
     * Only state added to ChatPrompt; the getter writes it even when null because of the ALWAYS
     * inclusion below.
     */
    private TypeEnum type;

    // Protected, so callers get instances through builder().
    protected PromptOneOf() {}

    public PromptOneOf type(TypeEnum type) {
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

    @Override
    public boolean equals(Object o) {
        // The parent's check runs first, and the cast happens only when it returns true. type must
        // match as well, so a prompt with type CHAT differs from an otherwise equal one whose type
        // is null.
        return super.equals(o) && Objects.equals(this.type, ((PromptOneOf) o).type);
    }

    @Override
    public int hashCode() {
        // Folds the parent's hash in with type so that objects equal under equals above get the
        // same hash.
        return Objects.hash(super.hashCode(), type);
    }

    @Override
    public String toString() {
        // Nests the parent's text inside this one, indented four spaces, after a "type: chat"
        // line.
        return "class PromptOneOf {\n    type: " + type + "\n    "
                + super.toString().replace("\n", "\n    ") + "\n}";
    }

    public static class Builder extends ChatPrompt.Builder {
        /**
         * Typed handle to the same object the parent builder holds, used by type(...) to set the
         * field the parent cannot reach.
         */
        private PromptOneOf instance;

        public Builder() {
            // Creates the one instance that both this builder and the parent builder will fill.
            this(new PromptOneOf());
        }

        protected Builder(PromptOneOf instance) {
            // The language requires super(instance) first; the parent stores the object, then this
            // builder keeps its own typed reference to it.
            super(instance);
            this.instance = instance;
        }

        public PromptOneOf.Builder type(TypeEnum type) {
            this.instance.type = type;
            return this;
        }

        /**
         * Each override like this one delegates to the parent and returns this builder, so a chain
         * such as builder().name(..).type(..) still has type(...) available.
         */
        @Override
        public PromptOneOf.Builder name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public PromptOneOf.Builder version(Integer version) {
            super.version(version);
            return this;
        }

        @Override
        public PromptOneOf.Builder config(Object config) {
            super.config(config);
            return this;
        }

        @Override
        public PromptOneOf.Builder labels(List<String> labels) {
            super.labels(labels);
            return this;
        }

        @Override
        public PromptOneOf.Builder tags(List<String> tags) {
            super.tags(tags);
            return this;
        }

        @Override
        public PromptOneOf.Builder commitMessage(String commitMessage) {
            super.commitMessage(commitMessage);
            return this;
        }

        @Override
        public PromptOneOf.Builder resolutionGraph(Map<String, Object> resolutionGraph) {
            super.resolutionGraph(resolutionGraph);
            return this;
        }

        @Override
        public PromptOneOf.Builder prompt(List<ChatMessageWithPlaceholders> prompt) {
            super.prompt(prompt);
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        @Override
        public PromptOneOf build() {
            // super.build() runs first so the parent builder also lets go of its reference; its
            // return value is not used, and this method returns its own typed reference instead.
            super.build();
            try {
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static PromptOneOf.Builder builder() {
        return new PromptOneOf.Builder();
    }
}
