/*
 * Carries a page of observations with no typed fields. While Jackson reads the response, the
 * any-setter stores each top-level property in one map, and when writing, the any-getter emits
 * those entries again. Equality, hashing and the printed form all depend on that map alone, so
 * instances read from the same JSON compare equal.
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
 * A page of observations, with data and a meta that holds the next cursor. No property is declared: every property of its JSON travels in additionalProperties, so
 * nothing the server sends is lost.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ObservationsV2Response {

    // Protected, so callers get instances through builder().
    protected ObservationsV2Response() {}

    /**
     * Values keep the shape Jackson gave them, so nested objects arrive as maps and arrays as
     * lists, which callers must cast before use.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public ObservationsV2Response putAdditionalProperty(String key, Object value) {
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Returns Optional.empty() both when the key is absent and when its JSON value was null.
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
        // getClass() is used rather than instanceof, so an instance of a subclass never equals
        // this class, even when the maps match.
        return Objects.equals(this.additionalProperties, ((ObservationsV2Response) o).additionalProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(additionalProperties);
    }

    @Override
    public String toString() {
        // Each line break inside the map's text gets four extra spaces, so a multi-line nested
        // value such as "a\nb" prints as "a" and then "    b", aligned under the field.
        return "class ObservationsV2Response {\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    public static class Builder {
        private ObservationsV2Response instance = new ObservationsV2Response();

        /** Build an instance of ObservationsV2Response; the builder cannot be reused afterwards. */
        public ObservationsV2Response build() {
            try {
                return this.instance;
            } finally {
                // The field is cleared after its value is returned, so a second build() returns
                // null instead of handing out the same instance again.
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static ObservationsV2Response.Builder builder() {
        return new ObservationsV2Response.Builder();
    }
}
