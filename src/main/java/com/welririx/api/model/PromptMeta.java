/*
 * Holds a prompt's metadata: its name, type, version numbers, labels, tags, last update time and
 * an optional last config, plus any JSON keys that match none of these. Jackson builds instances
 * through the nested Builder, named by both the Jackson 2 and the tools.jackson annotations, which
 * writes each field straight into one fresh instance and hands it over on build(). Callers can
 * change an instance afterwards through the fluent methods or the setters, and toBuilder starts a
 * builder that shares this instance's field values. Equality, hashing and toString all cover the
 * seven declared fields together with the extra-key map.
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

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jspecify.annotations.Nullable;

/**
 * PromptMeta
 */
@JsonPropertyOrder({
    // Fixes the order in which the seven declared keys are written. The class-level NON_EMPTY rule
    // is overridden by ALWAYS on each getter, so empty lists and nulls are still written.
    PromptMeta.JSON_PROPERTY_NAME,
    PromptMeta.JSON_PROPERTY_TYPE,
    PromptMeta.JSON_PROPERTY_VERSIONS,
    PromptMeta.JSON_PROPERTY_LABELS,
    PromptMeta.JSON_PROPERTY_TAGS,
    PromptMeta.JSON_PROPERTY_LAST_UPDATED_AT,
    PromptMeta.JSON_PROPERTY_LAST_CONFIG
})
@JsonDeserialize(builder = PromptMeta.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(builder = PromptMeta.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)

public class PromptMeta {
    public static final String JSON_PROPERTY_NAME = "name";
    private String name;

    public static final String JSON_PROPERTY_TYPE = "type";
    private PromptType type;

    public static final String JSON_PROPERTY_VERSIONS = "versions";
    // Starts as an empty list rather than null, so a new instance serializes "versions" as [] and
    // addVersionsItem can append at once.
    private List<Integer> versions = new ArrayList<>();

    public static final String JSON_PROPERTY_LABELS = "labels";
    private List<String> labels = new ArrayList<>();

    public static final String JSON_PROPERTY_TAGS = "tags";
    private List<String> tags = new ArrayList<>();

    public static final String JSON_PROPERTY_LAST_UPDATED_AT = "lastUpdatedAt";
    private OffsetDateTime lastUpdatedAt;

    public static final String JSON_PROPERTY_LAST_CONFIG = "lastConfig";
    // Null by default and accepted as null by every path that sets it, unlike the other fields,
    // whose JSON properties are marked required.
    private @Nullable Object lastConfig = null;

    // Protected, so outside code gets instances from builder() or toBuilder(); Builder's no-arg
    // constructor calls it.
    protected PromptMeta() { }
    // Changes this instance in place and returns it for chaining, whereas Builder.name writes into
    // the builder's own instance.
    public PromptMeta name(String name) {
        
        this.name = name;
        return this;
    }

    /**
     * Name of the prompt
     * @return name
     */
    @NotNull 
    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getName() {
        return name;
    }


    // Because the class names Builder for deserialization, Jackson fills fields through Builder
    // methods, so this setter serves direct callers.
    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setName(String name) {
        this.name = name;
    }


    public PromptMeta type(PromptType type) {
        
        this.type = type;
        return this;
    }

    /**
     * Get type
     * @return type
     */
    @NotNull @Valid 
    @JsonProperty(value = JSON_PROPERTY_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public PromptType getType() {
        return type;
    }


    @JsonProperty(value = JSON_PROPERTY_TYPE, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setType(PromptType type) {
        this.type = type;
    }


    public PromptMeta versions(List<Integer> versions) {
        
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here
        // and in equals and hashCode.
        this.versions = versions;
        return this;
    }

    // Recreates the list if an earlier call stored null, then appends; duplicates are kept. For
    // example, versions(null) followed by addVersionsItem(3) leaves [3].
    public PromptMeta addVersionsItem(Integer versionsItem) {
        if (this.versions == null) {
            this.versions = new ArrayList<>();
        }

        this.versions.add(versionsItem);
        return this;
    }

    /**
     * versions of the prompt
     * @return versions
     */
    @NotNull 
    @JsonProperty(value = JSON_PROPERTY_VERSIONS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<Integer> getVersions() {
        // Returns the stored list itself, so changes made through it change this object.
        return versions;
    }


    @JsonProperty(value = JSON_PROPERTY_VERSIONS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setVersions(List<Integer> versions) {
        this.versions = versions;
    }


    public PromptMeta labels(List<String> labels) {
        
        this.labels = labels;
        return this;
    }

    // Same null check and append as addVersionsItem, for the label list.
    public PromptMeta addLabelsItem(String labelsItem) {
        if (this.labels == null) {
            this.labels = new ArrayList<>();
        }

        this.labels.add(labelsItem);
        return this;
    }

    /**
     * labels of the prompt
     * @return labels
     */
    @NotNull 
    @JsonProperty(value = JSON_PROPERTY_LABELS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<String> getLabels() {
        return labels;
    }


    @JsonProperty(value = JSON_PROPERTY_LABELS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }


    public PromptMeta tags(List<String> tags) {
        
        this.tags = tags;
        return this;
    }

    // Same null check and append as addVersionsItem, for the tag list.
    public PromptMeta addTagsItem(String tagsItem) {
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }

        this.tags.add(tagsItem);
        return this;
    }

    /**
     * tags of the prompt
     * @return tags
     */
    @NotNull 
    @JsonProperty(value = JSON_PROPERTY_TAGS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<String> getTags() {
        return tags;
    }


    @JsonProperty(value = JSON_PROPERTY_TAGS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setTags(List<String> tags) {
        this.tags = tags;
    }


    public PromptMeta lastUpdatedAt(OffsetDateTime lastUpdatedAt) {
        
        this.lastUpdatedAt = lastUpdatedAt;
        return this;
    }

    /**
     * Time of the last update of the prompt
     * @return lastUpdatedAt
     */
    @NotNull @Valid 
    @JsonProperty(value = JSON_PROPERTY_LAST_UPDATED_AT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public OffsetDateTime getLastUpdatedAt() {
        return lastUpdatedAt;
    }


    @JsonProperty(value = JSON_PROPERTY_LAST_UPDATED_AT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setLastUpdatedAt(OffsetDateTime lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }


    public PromptMeta lastConfig(@Nullable Object lastConfig) {
        
        // Null is allowed here and is kept as is.
        this.lastConfig = lastConfig;
        return this;
    }

    /**
     * last config object of the prompt
     * @return lastConfig
     */
    @NotNull 
    @JsonProperty(value = JSON_PROPERTY_LAST_CONFIG, required = false)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public @Nullable Object getLastConfig() {
        return lastConfig;
    }


    @JsonProperty(value = JSON_PROPERTY_LAST_CONFIG, required = false)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setLastConfig(@Nullable Object lastConfig) {
        this.lastConfig = lastConfig;
    }


    // Receives every JSON key that matches none of the declared properties through the any-setter,
    // and the any-getter writes them back as top-level keys; a HashMap does not keep their order.
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Allows setting arbitrary additional properties
     * @param key the name of the additional property
     * @param value the value of the additional property 
     */
     @JsonAnySetter
     public void putAdditionalProperty(final String key, final Object value) {
        // A repeated key replaces the earlier value, and a null value is stored under its key.
        this.additionalProperties.put(key, value);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(final String key) {
        // Gives an empty Optional both when the key is absent and when it maps to null, so the two
        // cases cannot be told apart here.
        return Optional.ofNullable(this.additionalProperties.get(key));
    }
    /**
     * Return true if this PromptMeta object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // PromptMeta.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PromptMeta promptMeta = (PromptMeta) o;
        // Lists compare element by element in order, so [1, 2] and [2, 1] make two objects
        // unequal.
        return Objects.equals(this.name, promptMeta.name) &&
            Objects.equals(this.type, promptMeta.type) &&
            Objects.equals(this.versions, promptMeta.versions) &&
            Objects.equals(this.labels, promptMeta.labels) &&
            Objects.equals(this.tags, promptMeta.tags) &&
            Objects.equals(this.lastUpdatedAt, promptMeta.lastUpdatedAt) &&
            Objects.equals(this.lastConfig, promptMeta.lastConfig)&&
            Objects.equals(this.additionalProperties, promptMeta.additionalProperties);
    }

    @Override
    public int hashCode() {
        // Uses the same eight values as equals, so equal objects hash alike. Since the lists and
        // the map can change after insertion, changing an object held in a hash-based collection
        // leaves it filed under its old hash.
        return Objects.hash(name, type, versions, labels, tags, lastUpdatedAt, lastConfig, additionalProperties);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PromptMeta {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    versions: ").append(toIndentedString(versions)).append("\n");
        sb.append("    labels: ").append(toIndentedString(labels)).append("\n");
        sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
        sb.append("    lastUpdatedAt: ").append(toIndentedString(lastUpdatedAt)).append("\n");
        sb.append("    lastConfig: ").append(toIndentedString(lastConfig)).append("\n");
        sb.append("    additionalProperties: ").append(toIndentedString(additionalProperties)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Indents every line after the first of a multi-line value, so "a\nb" becomes "a\n    b"
        // and nested objects stay aligned under their field name.
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }


    // An empty prefix lets Jackson match the JSON key "name" to the builder method name(...)
    // directly; the same holds for the other keys.
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {
        /**
         * The builder writes fields straight into this object, which build() then hands out.
         */
        private PromptMeta instance;

        public Builder() {
            this(new PromptMeta());
        }

        /**
         * Wraps an existing instance, so builder calls change that instance directly.
         */
        protected Builder(PromptMeta instance) {
            this.instance = instance;
        }

        public PromptMeta.Builder name(String name) {
            this.instance.name = name;
            return this;
        }
        public PromptMeta.Builder type(PromptType type) {
            this.instance.type = type;
            return this;
        }
        public PromptMeta.Builder versions(List<Integer> versions) {
            this.instance.versions = versions;
            return this;
        }
        public PromptMeta.Builder labels(List<String> labels) {
            this.instance.labels = labels;
            return this;
        }
        public PromptMeta.Builder tags(List<String> tags) {
            this.instance.tags = tags;
            return this;
        }
        public PromptMeta.Builder lastUpdatedAt(OffsetDateTime lastUpdatedAt) {
            this.instance.lastUpdatedAt = lastUpdatedAt;
            return this;
        }
        public PromptMeta.Builder lastConfig(Object lastConfig) {
            this.instance.lastConfig = lastConfig;
            return this;
        }
        
        @JsonAnySetter
        public PromptMeta.Builder putAdditionalProperty(String key, Object value) {
            // Goes through the instance's own method, so a repeated key again replaces the earlier
            // value.
            this.instance.putAdditionalProperty(key, value);
            return this;
        }

        public PromptMeta build() {
            try {
                // The finally clause runs after the return value has been taken, so this call gets
                // the instance, while a second build() returns null and any further setter call
                // throws NullPointerException.
                return this.instance;
            } finally {
                // ensure that this.instance is not reused
                this.instance = null;
            }
        }

        @Override
        public String toString() {
            // After build() the field is null, so this prints "=(null)".
            return getClass() + "=(" + instance + ")";
        }
    }

    /**
     * Create a builder with no initialized field.
     */
    public static PromptMeta.Builder builder() {
        // The new builder's instance starts with empty lists for versions, labels and tags and
        // null for the other fields.
        return new PromptMeta.Builder();
    }

    /**
     * Create a builder with a shallow copy of this instance.
     */
    public PromptMeta.Builder toBuilder() {
        // Extra keys are copied first, then the seven fields. The lists themselves are shared, so
        // adding to a list on the built copy also changes this instance.
        PromptMeta.Builder builder = new PromptMeta.Builder();
        getAdditionalProperties().forEach(builder::putAdditionalProperty);
        return builder
            .name(getName())
            .type(getType())
            .versions(getVersions())
            .labels(getLabels())
            .tags(getTags())
            .lastUpdatedAt(getLastUpdatedAt())
            .lastConfig(getLastConfig());
    }
}
