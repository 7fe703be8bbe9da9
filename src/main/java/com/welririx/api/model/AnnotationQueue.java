/*
 * Models an annotation queue as a JSON object with an id, a name, an optional description, score
 * config ids and creation and update times, plus any extra fields the JSON carries. With either
 * the com.fasterxml or the tools.jackson annotations, Jackson reads JSON by passing each field to
 * the nested Builder and taking the object from build(). When writing, it uses the annotated
 * getters and the any-getter map. Code can also change an instance in place through chained
 * setters such as name(...), or start a new builder from it via toBuilder(). equals, hashCode and
 * toString all include the extra fields.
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
 * Class-level NON_EMPTY drops null and empty values when writing, but the getters of the required
 * properties override it with ALWAYS, so those properties are written even when null or empty.
 */
@JsonPropertyOrder({
        AnnotationQueue.JSON_PROPERTY_ID,
        AnnotationQueue.JSON_PROPERTY_NAME,
        AnnotationQueue.JSON_PROPERTY_DESCRIPTION,
        AnnotationQueue.JSON_PROPERTY_SCORE_CONFIG_IDS,
        AnnotationQueue.JSON_PROPERTY_CREATED_AT,
        AnnotationQueue.JSON_PROPERTY_UPDATED_AT,
})
@JsonDeserialize(builder = AnnotationQueue.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(builder = AnnotationQueue.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class AnnotationQueue {

    public static final String JSON_PROPERTY_ID = "id";
    private String id;

    public static final String JSON_PROPERTY_NAME = "name";
    private String name;

    public static final String JSON_PROPERTY_DESCRIPTION = "description";
    private @Nullable String description;

    public static final String JSON_PROPERTY_SCORE_CONFIG_IDS = "scoreConfigIds";
    // Starts as an empty list, so a fresh instance writes [] instead of null; the setters below
    // replace it with the caller's own list without copying it.
    private List<String> scoreConfigIds = new ArrayList<>();

    public static final String JSON_PROPERTY_CREATED_AT = "createdAt";
    private OffsetDateTime createdAt;

    public static final String JSON_PROPERTY_UPDATED_AT = "updatedAt";
    private OffsetDateTime updatedAt;

    // Protected, so code outside the package and its subclasses gets instances only through
    // builder() or deserialization.
    protected AnnotationQueue() {}

    // Mutates this instance and returns it for chaining. No null check is made here; @NotNull on
    // getId() only takes effect when a Bean Validation validator inspects the object.
    public AnnotationQueue id(String id) {
        this.id = id;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_ID, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getId() {
        return id;
    }

    @JsonProperty(value = JSON_PROPERTY_ID, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setId(String id) {
        this.id = id;
    }

    public AnnotationQueue name(String name) {
        this.name = name;
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public String getName() {
        return name;
    }

    @JsonProperty(value = JSON_PROPERTY_NAME, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setName(String name) {
        this.name = name;
    }

    public AnnotationQueue description(@Nullable String description) {
        this.description = description;
        return this;
    }

    // USE_DEFAULTS falls back to the class-level NON_EMPTY rule, so description alone is omitted
    // from output: a null or "" description is left out, while an empty scoreConfigIds is still
    // written as [].
    @JsonProperty(value = JSON_PROPERTY_DESCRIPTION, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getDescription() {
        return description;
    }

    @JsonProperty(value = JSON_PROPERTY_DESCRIPTION, required = false)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public AnnotationQueue scoreConfigIds(List<String> scoreConfigIds) {
        this.scoreConfigIds = scoreConfigIds;
        return this;
    }

    // Recreates the list when it is null, as after scoreConfigIds(null), so adding never hits a
    // null list. If the current list is unmodifiable, such as one from List.of, add throws
    // UnsupportedOperationException.
    public AnnotationQueue addScoreConfigIdsItem(String scoreConfigIdsItem) {
        if (this.scoreConfigIds == null) {
            this.scoreConfigIds = new ArrayList<>();
        }
        this.scoreConfigIds.add(scoreConfigIdsItem);
        return this;
    }

    @NotNull
    @JsonProperty(value = JSON_PROPERTY_SCORE_CONFIG_IDS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<String> getScoreConfigIds() {
        return scoreConfigIds;
    }

    @JsonProperty(value = JSON_PROPERTY_SCORE_CONFIG_IDS, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setScoreConfigIds(List<String> scoreConfigIds) {
        this.scoreConfigIds = scoreConfigIds;
    }

    public AnnotationQueue createdAt(OffsetDateTime createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    @NotNull
    @Valid
    @JsonProperty(value = JSON_PROPERTY_CREATED_AT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public OffsetDateTime getCreatedAt() {
        return createdAt;
    }

    @JsonProperty(value = JSON_PROPERTY_CREATED_AT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setCreatedAt(OffsetDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public AnnotationQueue updatedAt(OffsetDateTime updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    @NotNull
    @Valid
    @JsonProperty(value = JSON_PROPERTY_UPDATED_AT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public OffsetDateTime getUpdatedAt() {
        return updatedAt;
    }

    @JsonProperty(value = JSON_PROPERTY_UPDATED_AT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setUpdatedAt(OffsetDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    // JsonAnyGetter writes these entries as top-level JSON fields beside the modeled ones.
    // toBuilder() carries them over.
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public void putAdditionalProperty(String key, Object value) {
        // Null values are stored as given, and a repeated key overwrites the earlier value.
        additionalProperties.put(key, value);
    }

    // Returns the live map, so changes made through it alter this object and what Jackson writes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Returns empty both for an absent key and for a key stored with a null value;
        // getAdditionalProperties().containsKey tells the two cases apart.
        return Optional.ofNullable(additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals a plain AnnotationQueue,
        // even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnnotationQueue annotationQueue = (AnnotationQueue) o;
        // Extra properties count too, so two queues with equal modeled fields are unequal if one
        // carries an additional JSON key.
        return Objects.equals(this.id, annotationQueue.id)
                && Objects.equals(this.name, annotationQueue.name)
                && Objects.equals(this.description, annotationQueue.description)
                && Objects.equals(this.scoreConfigIds, annotationQueue.scoreConfigIds)
                && Objects.equals(this.createdAt, annotationQueue.createdAt)
                && Objects.equals(this.updatedAt, annotationQueue.updatedAt)
                && Objects.equals(this.additionalProperties, annotationQueue.additionalProperties);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven values that equals compares, so equal objects get equal hash
        // codes. Because the list and the map are mutable, changing them while the object sits in
        // a HashSet changes its hash.
        return Objects.hash(
                id, name, description, scoreConfigIds, createdAt, updatedAt, additionalProperties);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AnnotationQueue {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    scoreConfigIds: ").append(toIndentedString(scoreConfigIds)).append("\n");
        sb.append("    createdAt: ").append(toIndentedString(createdAt)).append("\n");
        sb.append("    updatedAt: ").append(toIndentedString(updatedAt)).append("\n");
        sb.append("    additionalProperties: ")
                .append(toIndentedString(additionalProperties))
                .append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    // An empty prefix lets Jackson map a JSON key such as name straight to the builder method
    // name(...) instead of looking for withName(...).
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {

        /**
         * The object under construction: each setter writes directly into its fields, and build()
         * hands out this same object.
         */
        private AnnotationQueue instance;

        public Builder() {
            this(new AnnotationQueue());
        }

        /**
         * Lets a subclass supply an existing or subclass instance; any fields already set on it
         * are kept.
         */
        protected Builder(AnnotationQueue instance) {
            this.instance = instance;
        }

        public AnnotationQueue.Builder id(String id) {
            this.instance.id = id;
            return this;
        }

        public AnnotationQueue.Builder name(String name) {
            this.instance.name = name;
            return this;
        }

        public AnnotationQueue.Builder description(String description) {
            this.instance.description = description;
            return this;
        }

        public AnnotationQueue.Builder scoreConfigIds(List<String> scoreConfigIds) {
            this.instance.scoreConfigIds = scoreConfigIds;
            return this;
        }

        public AnnotationQueue.Builder createdAt(OffsetDateTime createdAt) {
            this.instance.createdAt = createdAt;
            return this;
        }

        public AnnotationQueue.Builder updatedAt(OffsetDateTime updatedAt) {
            this.instance.updatedAt = updatedAt;
            return this;
        }

        /**
         * During deserialization this receives each JSON key that matches no modeled property and
         * forwards it to the instance's map.
         */
        @JsonAnySetter
        public AnnotationQueue.Builder putAdditionalProperty(String key, Object value) {
            this.instance.putAdditionalProperty(key, value);
            return this;
        }

        /** Build an instance of AnnotationQueue; the builder cannot be reused afterwards. */
        public AnnotationQueue build() {
            // The return value is taken before the finally block clears instance, so the caller
            // still receives the object. After that, a second build() returns null and any setter
            // throws NullPointerException.
            try {
                return this.instance;
            } finally {
                this.instance = null;
            }
        }

        @Override
        public String toString() {
            // Once build() has run, instance is null, so this prints the builder class followed by
            // =(null).
            return getClass() + "=(" + instance + ")";
        }
    }

    /** Create a builder with no initialized field. */
    public static AnnotationQueue.Builder builder() {
        return new AnnotationQueue.Builder();
    }

    /** Create a builder with all fields initialized. */
    public AnnotationQueue.Builder toBuilder() {
        // Copies the extra properties first, then each modeled field through its getter. The
        // scoreConfigIds list and the values of the extras are shared with this object rather than
        // copied, so adding to scoreConfigIds on the built result also changes the original.
        AnnotationQueue.Builder builder = new AnnotationQueue.Builder();
        getAdditionalProperties().forEach(builder::putAdditionalProperty);
        return builder
                .id(getId())
                .name(getName())
                .description(getDescription())
                .scoreConfigIds(getScoreConfigIds())
                .createdAt(getCreatedAt())
                .updatedAt(getUpdatedAt());
    }
}
