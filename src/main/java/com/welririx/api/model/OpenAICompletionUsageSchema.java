/*
 * Holds the token counts reported for a chat completion: three Integer totals and two optional
 * detail maps. Jackson reads it through the nested Builder, which writes straight into a private
 * instance and hands it over on build(). Code can also change a finished instance through the
 * fluent methods or the JavaBean setters, which write the same fields. When written, the three
 * counts always appear, even as null, while a null or empty detail map is left out. equals and
 * hashCode cover all six fields.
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
 * Token usage as OpenAI's chat completions API reports it. It reads through the Builder, which
 * refuses any property it does not declare, so only a completions usage object matches it.
 */
@JsonPropertyOrder({
    // Fixes the order of the declared properties in written JSON, with counts first and detail
    // maps after them.
    OpenAICompletionUsageSchema.JSON_PROPERTY_PROMPT_TOKENS,
    OpenAICompletionUsageSchema.JSON_PROPERTY_COMPLETION_TOKENS,
    OpenAICompletionUsageSchema.JSON_PROPERTY_TOTAL_TOKENS,
    OpenAICompletionUsageSchema.JSON_PROPERTY_PROMPT_TOKENS_DETAILS,
    OpenAICompletionUsageSchema.JSON_PROPERTY_COMPLETION_TOKENS_DETAILS
})
@JsonDeserialize(builder = OpenAICompletionUsageSchema.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(
        builder = OpenAICompletionUsageSchema.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class OpenAICompletionUsageSchema {

    // These constants feed the property order, getters, setters and Builder methods, so changing
    // one name here changes every binding together.
    public static final String JSON_PROPERTY_PROMPT_TOKENS = "prompt_tokens";
    // Boxed Integer, so null means the count was never set, which is not the same as 0.
    private Integer promptTokens;

    public static final String JSON_PROPERTY_COMPLETION_TOKENS = "completion_tokens";
    private Integer completionTokens;

    public static final String JSON_PROPERTY_TOTAL_TOKENS = "total_tokens";
    private Integer totalTokens;

    public static final String JSON_PROPERTY_PROMPT_TOKENS_DETAILS = "prompt_tokens_details";
    // @Nullable marks the detail maps as ones that may be absent; the three counts carry no such
    // mark.
    private @Nullable Map<String, Integer> promptTokensDetails;

    public static final String JSON_PROPERTY_COMPLETION_TOKENS_DETAILS =
            "completion_tokens_details";
    private @Nullable Map<String, Integer> completionTokensDetails;

    // Protected, so callers get instances through builder().
    protected OpenAICompletionUsageSchema() {}

    // Returns this so several fields of an existing instance can be changed in one chain, for
    // example usage.promptTokens(10).completionTokens(5).
    public OpenAICompletionUsageSchema promptTokens(Integer promptTokens) {
        this.promptTokens = promptTokens;
        return this;
    }

    // @NotNull takes effect only when a Bean Validation validator checks the object; the getter
    // itself returns null until a value is set. Include.ALWAYS overrides the class-level
    // NON_EMPTY, so a null count is written as null instead of being dropped.
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_PROMPT_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getPromptTokens() {
        return promptTokens;
    }

    // Writes the same field as promptTokens(Integer), but returns void as a JavaBean setter; it
    // carries the same JSON name so Jackson pairs it with the getter.
    @JsonProperty(value = JSON_PROPERTY_PROMPT_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setPromptTokens(Integer promptTokens) {
        this.promptTokens = promptTokens;
    }

    public OpenAICompletionUsageSchema completionTokens(Integer completionTokens) {
        this.completionTokens = completionTokens;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_COMPLETION_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getCompletionTokens() {
        return completionTokens;
    }

    @JsonProperty(value = JSON_PROPERTY_COMPLETION_TOKENS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setCompletionTokens(Integer completionTokens) {
        this.completionTokens = completionTokens;
    }

    // The value is stored as given and is not computed here: with promptTokens 10 and
    // completionTokens 5, totalTokens stays null until 15 is set explicitly.
    public OpenAICompletionUsageSchema totalTokens(Integer totalTokens) {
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

    public OpenAICompletionUsageSchema promptTokensDetails(
            @Nullable Map<String, Integer> promptTokensDetails) {
        this.promptTokensDetails = promptTokensDetails;
        return this;
    }

    // USE_DEFAULTS defers to the class-level NON_EMPTY, so a null or empty details map is left out
    // of written JSON, while the three counts always appear.
    @JsonProperty(value = JSON_PROPERTY_PROMPT_TOKENS_DETAILS, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Map<String, Integer> getPromptTokensDetails() {
        return promptTokensDetails;
    }

    @JsonProperty(value = JSON_PROPERTY_PROMPT_TOKENS_DETAILS, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setPromptTokensDetails(@Nullable Map<String, Integer> promptTokensDetails) {
        // Keeps the caller's map rather than a copy, so later changes to that map show through
        // this instance.
        this.promptTokensDetails = promptTokensDetails;
    }

    public OpenAICompletionUsageSchema completionTokensDetails(
            @Nullable Map<String, Integer> completionTokensDetails) {
        this.completionTokensDetails = completionTokensDetails;
        return this;
    }

    @JsonProperty(value = JSON_PROPERTY_COMPLETION_TOKENS_DETAILS, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Map<String, Integer> getCompletionTokensDetails() {
        return completionTokensDetails;
    }

    @JsonProperty(value = JSON_PROPERTY_COMPLETION_TOKENS_DETAILS, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setCompletionTokensDetails(@Nullable Map<String, Integer> completionTokensDetails) {
        this.completionTokensDetails = completionTokensDetails;
    }

    // Only putAdditionalProperty adds entries here; the Builder has no method for this map, so an
    // instance from build() starts with it empty.
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public OpenAICompletionUsageSchema putAdditionalProperty(String key, Object value) {
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // An absent key and a key mapped to null both give Optional.empty().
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
        OpenAICompletionUsageSchema other = (OpenAICompletionUsageSchema) o;
        // Objects.equals compares the Integer fields by value, so two separate boxes holding 1000
        // are still equal, and two nulls also count as equal.
        return Objects.equals(this.promptTokens, other.promptTokens)
                && Objects.equals(this.completionTokens, other.completionTokens)
                && Objects.equals(this.totalTokens, other.totalTokens)
                && Objects.equals(this.promptTokensDetails, other.promptTokensDetails)
                && Objects.equals(this.completionTokensDetails, other.completionTokensDetails)
                && Objects.equals(this.additionalProperties, other.additionalProperties);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal instances always hash alike; keep the two
        // lists in step when adding a field.
        return Objects.hash(
                promptTokens, completionTokens, totalTokens,
                promptTokensDetails, completionTokensDetails, additionalProperties);
    }

    @Override
    public String toString() {
        // Values are joined as they are, with no re-indenting of nested line breaks, and a null
        // field prints as "null".
        return "class OpenAICompletionUsageSchema {"
                + "\n    promptTokens: " + promptTokens
                + "\n    completionTokens: " + completionTokens
                + "\n    totalTokens: " + totalTokens
                + "\n    promptTokensDetails: " + promptTokensDetails
                + "\n    completionTokensDetails: " + completionTokensDetails
                + "\n    additionalProperties: " + additionalProperties
                + "\n}";
    }

    // withPrefix "" makes Jackson match builder methods by their plain names, such as promptTokens
    // rather than withPromptTokens. Both the com.fasterxml and tools.jackson annotations name this
    // Builder, so either Jackson line reads through it.
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {
        /**
         * Every Builder method writes into this one instance; once build() has cleared the field,
         * any further Builder method throws NullPointerException.
         */
        private OpenAICompletionUsageSchema instance = new OpenAICompletionUsageSchema();

        @JsonProperty(JSON_PROPERTY_PROMPT_TOKENS)
        public OpenAICompletionUsageSchema.Builder promptTokens(Integer promptTokens) {
            // Sets the outer class's private field directly, which a nested class may do, so the
            // public setters are not called.
            this.instance.promptTokens = promptTokens;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_COMPLETION_TOKENS)
        public OpenAICompletionUsageSchema.Builder completionTokens(Integer completionTokens) {
            this.instance.completionTokens = completionTokens;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_TOTAL_TOKENS)
        public OpenAICompletionUsageSchema.Builder totalTokens(Integer totalTokens) {
            this.instance.totalTokens = totalTokens;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_PROMPT_TOKENS_DETAILS)
        public OpenAICompletionUsageSchema.Builder promptTokensDetails(
                Map<String, Integer> promptTokensDetails) {
            // This parameter has no @Nullable mark, but a null passed here is stored unchanged.
            this.instance.promptTokensDetails = promptTokensDetails;
            return this;
        }

        @JsonProperty(JSON_PROPERTY_COMPLETION_TOKENS_DETAILS)
        public OpenAICompletionUsageSchema.Builder completionTokensDetails(
                Map<String, Integer> completionTokensDetails) {
            this.instance.completionTokensDetails = completionTokensDetails;
            return this;
        }

        /** Build the instance; the builder cannot be reused afterwards. */
        public OpenAICompletionUsageSchema build() {
            try {
                // The return value is taken before finally clears the field, so the caller gets
                // the filled instance and a second build() returns null.
                return this.instance;
            } finally {
                this.instance = null;
            }
        }
    }

    /** Create a builder with no initialized field. */
    public static OpenAICompletionUsageSchema.Builder builder() {
        return new OpenAICompletionUsageSchema.Builder();
    }
}
