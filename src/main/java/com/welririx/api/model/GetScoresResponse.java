/*
 * Binds one page of scores. The declared data list goes through its JsonProperty getter/setter
 * pair, and every other key falls into the any-setter map, which the any-getter writes back at the
 * top level. data is written even when empty or null, because its ALWAYS inclusion overrides the
 * class-wide NON_EMPTY rule. Instances come from builder(); build() returns its one instance and
 * then clears it. equals, hashCode and toString all combine the list with the map.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * A page of scores. Only data is declared: meta and every other property of its JSON travel in
 * additionalProperties.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class GetScoresResponse {

    public static final String JSON_PROPERTY_DATA = "data";
    /**
     * Starts as an empty ArrayList. data(...), setData and the builder store whatever list they
     * are given, including null, without copying it, so the caller and this object share the list.
     */
    private List<GetScoresResponseData> data = new ArrayList<>();

    // Protected, so callers get instances through builder().
    protected GetScoresResponse() {}

    /**
     * Fluent form of setData, for chaining on an existing instance.
     */
    public GetScoresResponse data(List<GetScoresResponseData> data) {
        this.data = data;
        return this;
    }

    /**
     * NotNull and Valid take effect only when a Bean Validation validator runs. Valid cascades the
     * check into each GetScoresResponseData element.
     */
    @NotNull
    @Valid
    @JsonProperty(value = JSON_PROPERTY_DATA, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<GetScoresResponseData> getData() {
        return data;
    }

    /**
     * Carries the same property name and inclusion as the getter, so reading and writing both map
     * to the single "data" key.
     */
    @JsonProperty(value = JSON_PROPERTY_DATA, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setData(List<GetScoresResponseData> data) {
        this.data = data;
    }

    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public GetScoresResponse putAdditionalProperty(String key, Object value) {
        // Keep the key "data" out of this map: the any-getter writes every entry alongside the
        // declared data property.
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Returns Optional.empty() both for a missing key and for a key stored with a null value.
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
        GetScoresResponse other = (GetScoresResponse) o;
        // List.equals compares elements in order, so two pages holding the same scores in a
        // different order are not equal.
        return Objects.equals(this.data, other.data)
                && Objects.equals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(data, additionalProperties);
    }

    @Override
    public String toString() {
        // Each nested text has its line breaks indented by four spaces, so multi-line element
        // output lines up under its label.
        return "class GetScoresResponse {\n    data: "
                + String.valueOf(data).replace("\n", "\n    ")
                + "\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    public static class Builder {
        private GetScoresResponse instance = new GetScoresResponse();

        public GetScoresResponse.Builder data(List<GetScoresResponseData> data) {
            // Writes the field directly rather than through setData. The list is not copied.
            this.instance.data = data;
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        public GetScoresResponse build() {
            try {
                // The finally nulls the field after the return value is taken. A second build()
                // returns null, and a data(...) call after building throws NullPointerException.
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static GetScoresResponse.Builder builder() {
        return new GetScoresResponse.Builder();
    }
}
