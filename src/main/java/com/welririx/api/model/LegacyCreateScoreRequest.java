/*
 * Carries a legacy score create body as an open key-value map. Callers or Jackson add each JSON
 * property with putAdditionalProperty, and Jackson emits the same entries as top-level properties
 * when the request is sent. Identity, hash and text form come from that map alone. builder() gives
 * an instance whose map starts empty.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Body of a legacy score create: the score with its trace, name and value. No property is declared: every property of its JSON travels in additionalProperties, so
 * nothing the server sends is lost.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class LegacyCreateScoreRequest {

    // Protected, so callers get instances through builder().
    protected LegacyCreateScoreRequest() {}

    /**
     * Never reassigned, so every method here works on the same HashMap; HashMap keeps no fixed
     * entry order in toString or serialized output.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public LegacyCreateScoreRequest putAdditionalProperty(String key, Object value) {
        // Accepts a null key or value as HashMap does; putting an existing key again overwrites
        // it.
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Returns Optional.empty() both when the key was never put and when it was put with null.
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
        return Objects.equals(this.additionalProperties, ((LegacyCreateScoreRequest) o).additionalProperties);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the map in a one-element array, so the result follows the map's own
        // hash and shifts with each put.
        return Objects.hash(additionalProperties);
    }

    @Override
    public String toString() {
        return "class LegacyCreateScoreRequest {\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    public static class Builder {
        private LegacyCreateScoreRequest instance = new LegacyCreateScoreRequest();

        /** Build an instance of LegacyCreateScoreRequest; the builder cannot be reused afterwards. */
        public LegacyCreateScoreRequest build() {
            try {
                return this.instance;
            } finally {
                // Clearing the field here means a second build() on the same builder returns null
                // instead of the same object.
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static LegacyCreateScoreRequest.Builder builder() {
        return new LegacyCreateScoreRequest.Builder();
    }
}
