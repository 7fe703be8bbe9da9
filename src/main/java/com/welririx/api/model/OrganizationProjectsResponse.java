/*
 * Holds a JSON object of unknown shape as a plain map. Jackson's any-setter feeds every incoming
 * property into the map during reading, and the any-getter writes each entry back out as a
 * top-level property. Equality, hashing and the text form all depend on that map alone.
 * builder().build() hands back an empty object, which is then filled through
 * putAdditionalProperty.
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
 * The projects of the organization. No property is declared: every property of its JSON travels in additionalProperties, so
 * nothing the server sends is lost.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class OrganizationProjectsResponse {

    // Protected, so callers get instances through builder().
    protected OrganizationProjectsResponse() {}

    /**
     * Mutable store for every property; the getter returns this same map, so changes made through
     * it show up in equals, hashCode and serialization.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Jackson calls this once per JSON property. A repeated key replaces the earlier value, and
     * returning this lets code chain calls.
     */
    @JsonAnySetter
    public OrganizationProjectsResponse putAdditionalProperty(String key, Object value) {
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Gives an empty Optional both when the key is absent and when it maps to null, so the two
     * cases look the same here.
     */
    public Optional<Object> getAdditionalProperty(String key) {
        return Optional.ofNullable(additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means a subclass instance never equals
        // an instance of this class, even with an equal map.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(this.additionalProperties, ((OrganizationProjectsResponse) o).additionalProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(additionalProperties);
    }

    @Override
    public String toString() {
        // Indents each line of the map's text by four spaces so nested text stays inside the
        // braces; a map {a=1} gives three lines: the class line, "    additionalProperties:
        // {a=1}", and "}".
        return "class OrganizationProjectsResponse {\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    public static class Builder {
        private OrganizationProjectsResponse instance = new OrganizationProjectsResponse();

        /** Build an instance of OrganizationProjectsResponse; the builder cannot be reused afterwards. */
        public OrganizationProjectsResponse build() {
            // The finally block clears the field after the return value is taken, so a second
            // build() returns null.
            try {
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static OrganizationProjectsResponse.Builder builder() {
        return new OrganizationProjectsResponse.Builder();
    }
}
