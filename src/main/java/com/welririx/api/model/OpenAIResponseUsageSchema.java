/*
 * Holds the token counts reported for a model response: input, output and total counts plus a
 * details map for each side. Jackson reads it through the nested Builder, which fills one private
 * instance and releases it on build(). A finished instance can still be changed through the fluent
 * methods or the JavaBean setters. Every declared property uses Include.ALWAYS, so all five are
 * written even when null. equals and hashCode compare all five fields and additionalProperties.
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

import org.jspecify.annotations.Nullable;

/**
 * Token usage as OpenAI's responses API reports it. It reads through the Builder, which refuses
 * any property it does not declare, so only a responses usage object matches it.
 */
@JsonPropertyOrder({
    // Sets the order of the five declared properties in written JSON: the three counts, then the
    // two detail maps.
    OpenAIResponseUsageSchema.JSON_PROPERTY_INPUT_TOKENS,
    OpenAIResponseUsageSchema.JSON_PROPERTY_OUTPUT_TOKENS,
    OpenAIResponseUsageSchema.JSON_PROPERTY_TOTAL_TOKENS,
    OpenAIResponseUsageSchema.JSON_PROPERTY_INPUT_TOKENS_DETAILS,
    OpenAIResponseUsageSchema.JSON_PROPERTY_OUTPUT_TOKENS_DETAILS
})
@JsonDeserialize(builder = OpenAIResponseUsageSchema.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(
        builder = OpenAIResponseUsageSchema.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class OpenAIResponseUsageSchema {

    // These names are used by the property order, getters, setters and Builder alike, so one edit
    // here renames the property everywhere.
    public static final String JSON_PROPERTY_INPUT_TOKENS = "input_tokens";
    // Boxed, so null stands for a count that was never set, not for zero.
    private Integer inputTokens;

    public static final String JSON_PROPERTY_OUTPUT_TOKENS = "output_tokens";
    private Integer outputTokens;

    public static final String JSON_PROPERTY_TOTAL_TOKENS = "total_tokens";
    private Integer totalTokens;

    public static final String JSON_PROPERTY_INPUT_TOKENS_DETAILS = "input_tokens_details";
    // The detail maps have no @Nullable mark here, and their getters below mark them @NotNull and
    // required.
    private Map<String, Integer> inputTokensDetails;

    public static final String JSON_PROPERTY_OUTPUT_TOKENS_DETAILS = "output_tokens_details";
    private Map<String, Integer> outputTokensDetails;

    // Protected, so callers get instances through builder().
    protected OpenAIResponseUsageSchema() {}

    // Returns this so several fields can be set in one chain on an instance that already exists.
    public OpenAIResponseUsageSchema inputTokens(Integer inputTokens) {
        this.inputTokens = inputTokens;
        return this;
    }

    // @NotNull is checked only when a Bean Validation validator runs, so this still returns null
    // before inputTokens is set. ALWAYS overrides the class-level NON_EMPTY, so the count is
    // written even when null.
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_INPUT_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getInputTokens() {
        return inputTokens;
    }

    // Writes the same field as inputTokens(Integer) and shares its JSON name, so Jackson treats
    // getter and setter as one property.
    @JsonProperty(value = JSON_PROPERTY_INPUT_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setInputTokens(Integer inputTokens) {
        this.inputTokens = inputTokens;
    }

    public OpenAIResponseUsageSchema outputTokens(Integer outputTokens) {
        this.outputTokens = outputTokens;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_OUTPUT_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getOutputTokens() {
        return outputTokens;
    }

    @JsonProperty(value = JSON_PROPERTY_OUTPUT_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setOutputTokens(Integer outputTokens) {
        this.outputTokens = outputTokens;
    }

    // Nothing here derives the total: with inputTokens 120 and outputTokens 30, totalTokens stays
    // null until 150 is set directly.
    public OpenAIResponseUsageSchema totalTokens(Integer totalTokens) {
        this.totalTokens = totalTokens;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_TOTAL_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getTotalTokens() {
        return totalTokens;
    }

    @JsonProperty(value = JSON_PROPERTY_TOTAL_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTotalTokens(Integer totalTokens) {
        this.totalTokens = totalTokens;
    }

    // Stores the caller's map itself, so later changes to that map show through this object.
    public OpenAIResponseUsageSchema inputTokensDetails(Map<String, Integer> inputTokensDetails) {
        this.inputTokensDetails = inputTokensDetails;
        return this;
    }

    // Include.ALWAYS means a details map is written even when it is null or empty, as null or {},
    // instead of being dropped by the class-level NON_EMPTY rule.
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_INPUT_TOKENS_DETAILS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Map<String, Integer> getInputTokensDetails() {
        return inputTokensDetails;
    }

    @JsonProperty(value = JSON_PROPERTY_INPUT_TOKENS_DETAILS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setInputTokensDetails(Map<String, Integer> inputTokensDetails) {
        // Same field as inputTokensDetails(Map), written in the void JavaBean style.
        this.inputTokensDetails = inputTokensDetails;
    }

    public OpenAIResponseUsageSchema outputTokensDetails(Map<String, Integer> outputTokensDetails) {
        this.outputTokensDetails = outputTokensDetails;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_OUTPUT_TOKENS_DETAILS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Map<String, Integer> getOutputTokensDetails() {
        return outputTokensDetails;
    }

    @JsonProperty(value = JSON_PROPERTY_OUTPUT_TOKENS_DETAILS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setOutputTokensDetails(Map<String, Integer> outputTokensDetails) {
        this.outputTokensDetails = outputTokensDetails;
    }

    // Each instance owns its own map; the Builder never writes to it, so a built instance starts
    // with no entries.
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public OpenAIResponseUsageSchema putAdditionalProperty(String key, Object value) {
        // A key that is already present is overwritten; the method returns this for chaining.
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Gives Optional.empty() for a missing key and also for a key whose value is null.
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
        OpenAIResponseUsageSchema other = (OpenAIResponseUsageSchema) o;
        // Map fields compare entry by entry, so two details maps with the same keys and counts are
        // equal even if they are different map objects.
        return Objects.equals(this.inputTokens, other.inputTokens)
                && Objects.equals(this.outputTokens, other.outputTokens)
                && Objects.equals(this.totalTokens, other.totalTokens)
                && Objects.equals(this.inputTokensDetails, other.inputTokensDetails)
                && Objects.equals(this.outputTokensDetails, other.outputTokensDetails)
                && Objects.equals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal instances always share a hash
        // code.
        return Objects.hash(
                inputTokens, outputTokens, totalTokens,
                inputTokensDetails, outputTokensDetails, additionalProperties);
    }

    @Override
    public String toString() {
        // Each field is printed through its own toString, so a null map shows as "null" and an
        // empty one as "{}".
        return "class OpenAIResponseUsageSchema {"
                + "\n    inputTokens: " + inputTokens
                + "\n    outputTokens: " + outputTokens
                + "\n    totalTokens: " + totalTokens
                + "\n    inputTokensDetails: " + inputTokensDetails
                + "\n    outputTokensDetails: " + outputTokensDetails
                + "\n    additionalProperties: " + additionalProperties
                + "\n}";
    }

    // The empty prefix lets Jackson bind JSON names to the plain builder methods. Both Jackson
    // annotation sets are present so that either major version deserializes through this Builder.
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {
        /**
         * Shared by all Builder methods; after build() it is null, so any later Builder method
         * call throws NullPointerException.
         */
        private OpenAIResponseUsageSchema instance = new OpenAIResponseUsageSchema();

        @JsonProperty(JSON_PROPERTY_INPUT_TOKENS)
        public OpenAIResponseUsageSchema.Builder inputTokens(Integer inputTokens) {
            // Writes the outer private field directly, so the instance's public setters are not
            // called.
            this.instance.inputTokens = inputTokens;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_OUTPUT_TOKENS)
        public OpenAIResponseUsageSchema.Builder outputTokens(Integer outputTokens) {
            this.instance.outputTokens = outputTokens;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_TOTAL_TOKENS)
        public OpenAIResponseUsageSchema.Builder totalTokens(Integer totalTokens) {
            this.instance.totalTokens = totalTokens;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_INPUT_TOKENS_DETAILS)
        public OpenAIResponseUsageSchema.Builder inputTokensDetails(
                Map<String, Integer> inputTokensDetails) {
            // Stores the map unchanged, and a null passes through as well.
            this.instance.inputTokensDetails = inputTokensDetails;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_OUTPUT_TOKENS_DETAILS)
        public OpenAIResponseUsageSchema.Builder outputTokensDetails(
                Map<String, Integer> outputTokensDetails) {
            this.instance.outputTokensDetails = outputTokensDetails;
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        public OpenAIResponseUsageSchema build() {
            try {
                // finally clears the field after the return value is fixed, so the filled instance
                // goes to the caller and a second build() returns null.
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static OpenAIResponseUsageSchema.Builder builder() {
        // Each call gives a fresh Builder with its own new instance, so builders never share
        // state.
        return new OpenAIResponseUsageSchema.Builder();
    }
}
