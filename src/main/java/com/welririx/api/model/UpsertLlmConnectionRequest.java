/*
 * Holds the request body for creating or updating a connection: provider, adapter, secret key,
 * optional base URL, custom model names, a default-models flag, extra headers and a free-form
 * config map. Jackson reads JSON through Builder. Each setter on the builder writes straight into
 * one private instance, and build() hands that instance out once. Writing JSON goes through the
 * annotated getters in the fixed property order. Unknown JSON keys go into additionalProperties
 * through the any-setter and come back out through the any-getter, so they survive a
 * read-then-write round trip. The fluent methods change this object in place and return it for
 * chaining.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jspecify.annotations.Nullable;

/**
 * Both the Jackson 2 and the Jackson 3 deserialize annotations point at Builder, so either library
 * builds instances through it. The class-level NON_EMPTY rule drops null and empty values unless a
 * property overrides it. Required properties use ALWAYS and are written even when null.
 * USE_DEFAULTS falls back to NON_EMPTY.
 */
@JsonPropertyOrder({
        UpsertLlmConnectionRequest.JSON_PROPERTY_PROVIDER,
        UpsertLlmConnectionRequest.JSON_PROPERTY_ADAPTER,
        UpsertLlmConnectionRequest.JSON_PROPERTY_SECRET_KEY,
        UpsertLlmConnectionRequest.JSON_PROPERTY_BASE_U_R_L,
        UpsertLlmConnectionRequest.JSON_PROPERTY_CUSTOM_MODELS,
        UpsertLlmConnectionRequest.JSON_PROPERTY_WITH_DEFAULT_MODELS,
        UpsertLlmConnectionRequest.JSON_PROPERTY_EXTRA_HEADERS,
        UpsertLlmConnectionRequest.JSON_PROPERTY_CONFIG
})
@JsonDeserialize(builder = UpsertLlmConnectionRequest.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(
        builder = UpsertLlmConnectionRequest.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class UpsertLlmConnectionRequest {
    // These constants feed every JsonProperty annotation and the property order, so a JSON key is
    // renamed here in one place.
    public static final String JSON_PROPERTY_PROVIDER = "provider";
    private String provider;

    public static final String JSON_PROPERTY_ADAPTER = "adapter";
    private LlmAdapter adapter;

    public static final String JSON_PROPERTY_SECRET_KEY = "secretKey";
    private String secretKey;

    public static final String JSON_PROPERTY_BASE_U_R_L = "baseURL";
    private @Nullable String baseURL;

    public static final String JSON_PROPERTY_CUSTOM_MODELS = "customModels";
    // Starts as an empty list, so under NON_EMPTY the key is left out of output until an item is
    // added. A request read from JSON without this key also gets the empty list, not null, because
    // the builder creates the instance with these initializers.
    private @Nullable List<String> customModels = new ArrayList<>();

    public static final String JSON_PROPERTY_WITH_DEFAULT_MODELS = "withDefaultModels";
    // A boxed Boolean lets "absent" (null, and omitted from output) differ from an explicit false.
    private @Nullable Boolean withDefaultModels;

    public static final String JSON_PROPERTY_EXTRA_HEADERS = "extraHeaders";
    // Like customModels, this starts empty and is omitted from output while empty.
    private @Nullable Map<String, String> extraHeaders = new HashMap<>();

    public static final String JSON_PROPERTY_CONFIG = "config";
    private @Nullable Map<String, Object> config = new HashMap<>();

    // The constructor is protected, so callers outside the package or subclasses get instances
    // from builder() or from Jackson through Builder.
    protected UpsertLlmConnectionRequest() {}

    public UpsertLlmConnectionRequest provider(String provider) {
        this.provider = provider;
        return this;
    }

    // NotNull only takes effect when Bean Validation runs. Until then a null provider is still
    // written, because of ALWAYS.
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_PROVIDER, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getProvider() {
        return provider;
    }

    @JsonProperty(value = JSON_PROPERTY_PROVIDER, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setProvider(String provider) {
        this.provider = provider;
    }

    public UpsertLlmConnectionRequest adapter(LlmAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    // Valid makes a validation pass cascade into the adapter's own constraints.
    @NotNull
    @Valid
    @JsonProperty(value = JSON_PROPERTY_ADAPTER, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public LlmAdapter getAdapter() {
        return adapter;
    }

    @JsonProperty(value = JSON_PROPERTY_ADAPTER, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setAdapter(LlmAdapter adapter) {
        this.adapter = adapter;
    }

    public UpsertLlmConnectionRequest secretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_SECRET_KEY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getSecretKey() {
        return secretKey;
    }

    @JsonProperty(value = JSON_PROPERTY_SECRET_KEY, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public UpsertLlmConnectionRequest baseURL(@Nullable String baseURL) {
        this.baseURL = baseURL;
        return this;
    }

    @JsonProperty(JSON_PROPERTY_BASE_U_R_L)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getBaseURL() {
        return baseURL;
    }

    @JsonProperty(JSON_PROPERTY_BASE_U_R_L)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setBaseURL(@Nullable String baseURL) {
        this.baseURL = baseURL;
    }

    public UpsertLlmConnectionRequest customModels(@Nullable List<String> customModels) {
        this.customModels = customModels;
        return this;
    }

    // If customModels(null) was called, a new list is created first. For example,
    // customModels(null) then addCustomModelsItem("a") yields ["a"]. A list passed in that cannot
    // be modified, such as one from List.of, makes add throw UnsupportedOperationException.
    public UpsertLlmConnectionRequest addCustomModelsItem(String customModelsItem) {
        if (this.customModels == null) {
            this.customModels = new ArrayList<>();
        }
        this.customModels.add(customModelsItem);
        return this;
    }

    @JsonProperty(JSON_PROPERTY_CUSTOM_MODELS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable List<String> getCustomModels() {
        return customModels;
    }

    @JsonProperty(JSON_PROPERTY_CUSTOM_MODELS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setCustomModels(@Nullable List<String> customModels) {
        this.customModels = customModels;
    }

    public UpsertLlmConnectionRequest withDefaultModels(@Nullable Boolean withDefaultModels) {
        this.withDefaultModels = withDefaultModels;
        return this;
    }

    @JsonProperty(JSON_PROPERTY_WITH_DEFAULT_MODELS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Boolean getWithDefaultModels() {
        return withDefaultModels;
    }

    @JsonProperty(JSON_PROPERTY_WITH_DEFAULT_MODELS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setWithDefaultModels(@Nullable Boolean withDefaultModels) {
        this.withDefaultModels = withDefaultModels;
    }

    public UpsertLlmConnectionRequest extraHeaders(@Nullable Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
        return this;
    }

    // Adding the same key twice keeps only the later value, because HashMap.put replaces it.
    public UpsertLlmConnectionRequest putExtraHeadersItem(String key, String extraHeadersItem) {
        if (extraHeaders == null) {
            extraHeaders = new HashMap<>();
        }
        extraHeaders.put(key, extraHeadersItem);
        return this;
    }

    @JsonProperty(JSON_PROPERTY_EXTRA_HEADERS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    @JsonProperty(JSON_PROPERTY_EXTRA_HEADERS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setExtraHeaders(@Nullable Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public UpsertLlmConnectionRequest config(@Nullable Map<String, Object> config) {
        this.config = config;
        return this;
    }

    // This creates the map lazily, in the same way as putExtraHeadersItem, and has the same caveat
    // for maps passed in that cannot be modified.
    public UpsertLlmConnectionRequest putConfigItem(String key, Object configItem) {
        if (config == null) {
            config = new HashMap<>();
        }
        config.put(key, configItem);
        return this;
    }

    // content ALWAYS keeps entries whose values are null when writing. The map as a whole still
    // follows NON_EMPTY, so a null or empty config is omitted.
    @JsonProperty(JSON_PROPERTY_CONFIG)
    @JsonInclude(
            value = JsonInclude.Include.USE_DEFAULTS,
            content = JsonInclude.Include.ALWAYS)
    public @Nullable Map<String, Object> getConfig() {
        return config;
    }

    @JsonProperty(JSON_PROPERTY_CONFIG)
    @JsonInclude(
            value = JsonInclude.Include.USE_DEFAULTS,
            content = JsonInclude.Include.ALWAYS)
    public void setConfig(@Nullable Map<String, Object> config) {
        this.config = config;
    }

    /**
     * A container for any additional properties that are not explicitly defined in the schema.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * A container for any additional properties that are not explicitly defined in the schema.
     *
     * @param key The name of the additional property.
     * @param value The value of the additional property.
     */
    @JsonAnySetter
    public void putAdditionalProperty(String key, Object value) {
        // A repeated key overwrites the earlier value. Unlike the builder's version, this method
        // returns nothing, so it cannot be chained.
        this.additionalProperties.put(key, value);
    }

    /**
     * Gets a map of additional properties that are not explicitly defined in the schema.
     *
     * @return A map of additional properties.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // This returns the live map, not a copy. Changes made through it alter this request, its
        // equality and its hash.
        return this.additionalProperties;
    }

    /**
     * Gets the value of an additional property that is not explicitly defined in the schema.
     *
     * @param key The name of the additional property.
     * @return The value of the additional property.
     */
    public Optional<Object> getAdditionalProperty(String key) {
        // The result is empty both when the key is missing and when it maps to null.
        return Optional.ofNullable(this.additionalProperties.get(key));
    }

    // The getClass comparison means an instance of a subclass never equals an instance of this
    // class, even with identical fields.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UpsertLlmConnectionRequest upsertLlmConnectionRequest = (UpsertLlmConnectionRequest) o;
        return Objects.equals(this.provider, upsertLlmConnectionRequest.provider)
                && Objects.equals(this.adapter, upsertLlmConnectionRequest.adapter)
                && Objects.equals(this.secretKey, upsertLlmConnectionRequest.secretKey)
                && Objects.equals(this.baseURL, upsertLlmConnectionRequest.baseURL)
                && Objects.equals(this.customModels, upsertLlmConnectionRequest.customModels)
                && Objects.equals(this.withDefaultModels, upsertLlmConnectionRequest.withDefaultModels)
                && Objects.equals(this.extraHeaders, upsertLlmConnectionRequest.extraHeaders)
                && Objects.equals(this.config, upsertLlmConnectionRequest.config)
                && Objects.equals(this.additionalProperties, upsertLlmConnectionRequest.additionalProperties);
    }

    @Override
    public int hashCode() {
        // The hash covers the same fields as equals. Changing a list or map after the request is
        // stored in a hash-based collection changes its hash.
        return Objects.hash(
                provider,
                adapter,
                secretKey,
                baseURL,
                customModels,
                withDefaultModels,
                extraHeaders,
                config,
                additionalProperties);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UpsertLlmConnectionRequest {\n");
        sb.append("    provider: ").append(toIndentedString(provider)).append("\n");
        sb.append("    adapter: ").append(toIndentedString(adapter)).append("\n");
        // The secret key is printed as-is, along with every other field.
        sb.append("    secretKey: ").append(toIndentedString(secretKey)).append("\n");
        sb.append("    baseURL: ").append(toIndentedString(baseURL)).append("\n");
        sb.append("    customModels: ").append(toIndentedString(customModels)).append("\n");
        sb.append("    withDefaultModels: ").append(toIndentedString(withDefaultModels)).append("\n");
        sb.append("    extraHeaders: ").append(toIndentedString(extraHeaders)).append("\n");
        sb.append("    config: ").append(toIndentedString(config)).append("\n");
        sb.append("    additionalProperties: ").append(toIndentedString(additionalProperties)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /** Convert the given object to string with each line indented by 4 spaces (except the first line). */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Each line break inside a nested value's text is followed by four spaces, so multi-line
        // values stay indented under their label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Create a builder with no initialized field (except for the default values).
     */
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {

        /**
         * This is the object being filled in. build() sets it to null, which ends the builder's
         * use.
         */
        private UpsertLlmConnectionRequest instance;

        public Builder() {
            this(new UpsertLlmConnectionRequest());
        }

        protected Builder(UpsertLlmConnectionRequest instance) {
            this.instance = instance;
        }

        public Builder provider(String provider) {
            // Builder setters assign fields directly and skip the instance's own setters.
            instance.provider = provider;
            return this;
        }

        public Builder adapter(LlmAdapter adapter) {
            instance.adapter = adapter;
            return this;
        }

        public Builder secretKey(String secretKey) {
            instance.secretKey = secretKey;
            return this;
        }

        /**
         * Null is accepted here too and leaves baseURL unset.
         */
        public Builder baseURL(String baseURL) {
            instance.baseURL = baseURL;
            return this;
        }

        public Builder customModels(List<String> customModels) {
            // A null list replaces the default empty list. Later calls to addCustomModelsItem on
            // the built request then recreate it.
            instance.customModels = customModels;
            return this;
        }

        public Builder withDefaultModels(Boolean withDefaultModels) {
            instance.withDefaultModels = withDefaultModels;
            return this;
        }

        public Builder extraHeaders(Map<String, String> extraHeaders) {
            instance.extraHeaders = extraHeaders;
            return this;
        }

        public Builder config(Map<String, Object> config) {
            instance.config = config;
            return this;
        }

        @JsonAnySetter
        public Builder putAdditionalProperty(String key, Object value) {
            // This forwards to the instance's any-setter, so unknown keys Jackson meets while
            // reading end up in the built object's map.
            this.instance.putAdditionalProperty(key, value);
            return this;
        }

        /**
         * returns a built UpsertLlmConnectionRequest instance.
         *
         * The builder is not reusable (NullPointerException)
         */
        public UpsertLlmConnectionRequest build() {
            // The return value is captured before the finally block clears the field. The caller
            // gets the instance, and any later setter call on this builder throws
            // NullPointerException. A second build() returns null instead of throwing, because
            // returning a null field does not dereference it.
            try {
                return instance;
            } finally {
                // ensure that this.instance is not reused
                instance = null;
            }
        }

        @Override
        public String toString() {
            // After build(), this shows "=(null)", since the instance has been released.
            return getClass() + "=(" + instance + ")";
        }
    }

    /**
     * Create a builder with no initialized field.
     */
    public static Builder builder() {
        // Each call gives a separate builder with its own fresh instance.
        return new Builder();
    }

    /**
     * Create a builder with all fields initialized.
     */
    public Builder toBuilder() {
        // Lists and maps are passed by reference, not copied. Adding items through either request,
        // or through the built copy, changes the collection both share. Additional properties
        // carry over.
        Builder builder = new Builder();
        // Additional properties are copied entry by entry into the new instance's own map. Adding
        // a key to the copy's map leaves this request's map unchanged, although the values
        // themselves are shared.
        getAdditionalProperties().forEach(builder::putAdditionalProperty);
        // The new builder starts with empty default collections, and each of these calls then
        // replaces them with this request's references. A null list or map here leaves the copy
        // with null as well.
        return builder
                .provider(getProvider())
                .adapter(getAdapter())
                .secretKey(getSecretKey())
                .baseURL(getBaseURL())
                .customModels(getCustomModels())
                .withDefaultModels(getWithDefaultModels())
                .extraHeaders(getExtraHeaders())
                .config(getConfig());
    }
}
