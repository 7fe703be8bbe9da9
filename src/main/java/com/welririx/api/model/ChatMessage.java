/*
 * Models a role and content pair that can also carry extra properties. Jackson reads JSON through
 * the nested Builder, under both the com.fasterxml and the tools.jackson annotation, and writes
 * through the getters plus the any-getter map. Code builds instances through builder() or changes
 * them with the fluent and bean setters. Equality, hashing and toString all cover role, content
 * and the extra map.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import jakarta.validation.constraints.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * A chat message with a role and content. It reads through the Builder, which refuses any
 * property it does not declare, so a placeholder message never reads as a ChatMessage.
 */
@JsonPropertyOrder({ChatMessage.JSON_PROPERTY_ROLE, ChatMessage.JSON_PROPERTY_CONTENT})
@JsonDeserialize(builder = ChatMessage.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(builder = ChatMessage.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ChatMessage {

    public static final String JSON_PROPERTY_ROLE = "role";
    // Null until set. It is still written, as "role": null, because the getter's ALWAYS overrides
    // the class-wide NON_EMPTY.
    private String role;

    public static final String JSON_PROPERTY_CONTENT = "content";
    private String content;

    // Protected, so callers get instances through builder().
    protected ChatMessage() {}

    public ChatMessage role(String role) {
        this.role = role;
        return this;
    }

    // @NotNull takes effect only when a Bean Validation validator runs; the getter itself returns
    // null freely.
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_ROLE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getRole() {
        return role;
    }

    @JsonProperty(value = JSON_PROPERTY_ROLE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setRole(String role) {
        this.role = role;
    }

    public ChatMessage content(String content) {
        this.content = content;
        return this;
    }

    // Like role, content is written even when null, and @NotNull here likewise needs a validator
    // run.
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_CONTENT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getContent() {
        return content;
    }

    @JsonProperty(value = JSON_PROPERTY_CONTENT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setContent(String content) {
        this.content = content;
    }

    // Holds properties beyond role and content. The Builder has no method for it, so entries
    // arrive only through putAdditionalProperty after build().
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public ChatMessage putAdditionalProperty(String key, Object value) {
        // Chainable. A repeated key replaces the earlier value, and the HashMap accepts null keys
        // and values.
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy: changes made through it alter this message, its equals
        // and its hashCode.
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // A missing key and a key mapped to null both give Optional.empty().
        return Optional.ofNullable(additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ChatMessage.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatMessage other = (ChatMessage) o;
        return Objects.equals(this.role, other.role)
                && Objects.equals(this.content, other.content)
                && Objects.equals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        // Follows the current field values, so a message changed after it went into a HashSet or
        // became a HashMap key is no longer found there.
        return Objects.hash(role, content, additionalProperties);
    }

    @Override
    public String toString() {
        // Newlines inside content and the map get four spaces of indent, so content "a\nb" prints
        // b aligned under the field; a null content prints as "null".
        return "class ChatMessage {\n    role: " + role
                + "\n    content: " + String.valueOf(content).replace("\n", "\n    ")
                + "\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    // withPrefix "" lets Jackson match the JSON names role and content to the bare builder
    // methods.
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {
        /**
         * One message per builder; build() hands it over and clears this field.
         */
        private ChatMessage instance = new ChatMessage();

        public ChatMessage.Builder role(String role) {
            this.instance.role = role;
            return this;
        }

        public ChatMessage.Builder content(String content) {
            this.instance.content = content;
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        public ChatMessage build() {
            try {
                // The return value is taken before finally runs, so the caller gets the message.
                // After that, a second build() returns null, and role() or content() throws
                // NullPointerException.
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static ChatMessage.Builder builder() {
        return new ChatMessage.Builder();
    }
}
