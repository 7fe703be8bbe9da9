/*
 * Holds the score variant whose dataType can only be JSON, in the form Jackson reads and writes.
 * Only dataType is typed. Jackson routes every other JSON property into the map through
 * putAdditionalProperty and writes the map's entries back as top-level properties through
 * getAdditionalProperties. Instances start from builder(), which sets dataType only; other
 * properties are put on the built object, and the fluent returns let those calls chain.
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
 * A score whose dataType is JSON.
 * Only dataType is declared: every other property of its JSON travels in additionalProperties.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ScoreOneOf4 {

    /** The one value dataType takes in this variant. */
    public enum DataTypeEnum {
        JSON("JSON");

        /**
         * The constant's exact JSON text, returned by getValue when Jackson writes and by
         * toString.
         */
        private final String value;

        DataTypeEnum(String value) {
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
        public static DataTypeEnum fromValue(String value) {
            // Exact, case-sensitive match: "JSON" returns JSON, "json" throws. null throws as
            // well, because equals is invoked on the constant's value.
            for (DataTypeEnum b : DataTypeEnum.values()) {
                if (b.value.equals(value)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + value + "'");
        }
    }

    public static final String JSON_PROPERTY_DATA_TYPE = "dataType";
    private DataTypeEnum dataType;

    // Protected, so callers get instances through builder().
    protected ScoreOneOf4() {}

    /**
     * Makes the same assignment as setDataType but returns this, so it chains with
     * putAdditionalProperty.
     */
    public ScoreOneOf4 dataType(DataTypeEnum dataType) {
        this.dataType = dataType;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_DATA_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public DataTypeEnum getDataType() {
        return dataType;
    }

    @JsonProperty(value = JSON_PROPERTY_DATA_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setDataType(DataTypeEnum dataType) {
        this.dataType = dataType;
    }

    /**
     * Never null, since it is created here and never reassigned. HashMap gives no fixed key order
     * in output.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public ScoreOneOf4 putAdditionalProperty(String key, Object value) {
        // Overwrites any value already stored under the key, so for a duplicated JSON key the last
        // value wins.
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so entries changed through it alter this object's equality and
        // hash.
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Gives Optional.empty() both for a missing key and for a key whose value is null.
        return Optional.ofNullable(additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison, so a subclass instance never compares equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ScoreOneOf4 other = (ScoreOneOf4) o;
        return Objects.equals(this.dataType, other.dataType)
                && Objects.equals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        // Hashes exactly what equals compares, keeping equal objects' hashes equal. Mutating the
        // map afterwards changes the hash.
        return Objects.hash(dataType, additionalProperties);
    }

    @Override
    public String toString() {
        // Adds four spaces after each newline in the map's text, so multi-line values stay
        // indented inside the braces.
        return "class ScoreOneOf4 {\n    dataType: " + dataType
                + "\n    additionalProperties: "
                + String.valueOf(additionalProperties).replace("\n", "\n    ")
                + "\n}";
    }

    public static class Builder {
        private ScoreOneOf4 instance = new ScoreOneOf4();

        public ScoreOneOf4.Builder dataType(DataTypeEnum dataType) {
            // Sets the pending instance's field directly with no check, so null is accepted.
            this.instance.dataType = dataType;
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        public ScoreOneOf4 build() {
            try {
                // The reference to return is read before finally clears the field. Afterwards
                // build() returns null, and dataType() throws NullPointerException.
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static ScoreOneOf4.Builder builder() {
        return new ScoreOneOf4.Builder();
    }
}
