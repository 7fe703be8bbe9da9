/*
 * Models a named, versioned chat prompt whose message list holds ChatMessageWithPlaceholders
 * values, along with labels, tags, an optional config, a commit message and a resolution graph.
 * Jackson reads JSON through the nested Builder, calling its unprefixed methods and then build().
 * It writes JSON through the annotated getters, and unknown properties are kept in
 * additionalProperties and written back as top-level fields. Fluent setters, bean setters and
 * Builder methods all store the references they are given, so lists and maps passed in are shared,
 * not copied.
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
 * Fixes the order in which the declared properties are written. Class-level NON_EMPTY drops null
 * and empty values unless a getter overrides it. The required properties override it with ALWAYS,
 * so an empty labels, tags or prompt list is still written as []. Reading goes to Builder through
 * both the com.fasterxml and tools.jackson annotation packages.
 */
@JsonPropertyOrder({
    ChatPrompt.JSON_PROPERTY_NAME,
    ChatPrompt.JSON_PROPERTY_VERSION,
    ChatPrompt.JSON_PROPERTY_CONFIG,
    ChatPrompt.JSON_PROPERTY_LABELS,
    ChatPrompt.JSON_PROPERTY_TAGS,
    ChatPrompt.JSON_PROPERTY_COMMIT_MESSAGE,
    ChatPrompt.JSON_PROPERTY_RESOLUTION_GRAPH,
    ChatPrompt.JSON_PROPERTY_PROMPT
})
@JsonDeserialize(builder = ChatPrompt.Builder.class)
@tools.jackson.databind.annotation.JsonDeserialize(builder = ChatPrompt.Builder.class)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ChatPrompt {
    public static final String JSON_PROPERTY_NAME = "name";
    private String name;

    public static final String JSON_PROPERTY_VERSION = "version";
    private Integer version;

    public static final String JSON_PROPERTY_CONFIG = "config";
    // Holds any JSON value as a plain Object. Its getter uses ALWAYS, so a null config is written
    // as an explicit null instead of being left out.
    private @Nullable Object config;

    public static final String JSON_PROPERTY_LABELS = "labels";
    // Starts as an empty list, so a prompt built without labels writes them as []. labels(null) or
    // setLabels(null) replaces the list, and addLabelsItem then starts a new one.
    private List<String> labels = new ArrayList<>();

    public static final String JSON_PROPERTY_TAGS = "tags";
    private List<String> tags = new ArrayList<>();

    public static final String JSON_PROPERTY_COMMIT_MESSAGE = "commitMessage";
    private @Nullable String commitMessage;

    public static final String JSON_PROPERTY_RESOLUTION_GRAPH = "resolutionGraph";
    // Starts empty and may be null; under the class-level NON_EMPTY rule, either state leaves the
    // property out of the output.
    private @Nullable Map<String, Object> resolutionGraph = new HashMap<>();

    public static final String JSON_PROPERTY_PROMPT = "prompt";
    // Each element wraps a single ChatMessage or PlaceholderMessage; @Valid on the getter carries
    // bean validation into the elements.
    private List<ChatMessageWithPlaceholders> prompt = new ArrayList<>();

    // Protected, so code outside this package and its subclasses creates instances through
    // builder(), which calls this constructor.
    protected ChatPrompt() {}

    public ChatPrompt name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The name of the prompt
     *
     * @return name
     */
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

    public ChatPrompt version(Integer version) {
        this.version = version;
        return this;
    }

    /**
     * Version of the prompt
     *
     * @return version
     */
    @NotNull
    @JsonProperty(value = JSON_PROPERTY_VERSION, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public Integer getVersion() {
        return version;
    }

    @JsonProperty(value = JSON_PROPERTY_VERSION, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setVersion(Integer version) {
        this.version = version;
    }

    public ChatPrompt config(@Nullable Object config) {
        this.config = config;
        return this;
    }

    /**
     * Config object
     *
     * @return config
     */
    @NotNull
    @JsonProperty(JSON_PROPERTY_CONFIG)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public @Nullable Object getConfig() {
        return config;
    }

    @JsonProperty(JSON_PROPERTY_CONFIG)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setConfig(@Nullable Object config) {
        this.config = config;
    }

    public ChatPrompt labels(List<String> labels) {
        // Stores the caller's list itself, so later changes to that list show up in this prompt,
        // and the reverse.
        this.labels = labels;
        return this;
    }

    public ChatPrompt addLabelsItem(String labelsItem) {
        // Recreates the list when labels(null) or setLabels(null) left it null; the same guard
        // appears in addTagsItem, putResolutionGraphItem and addPromptItem.
        if (this.labels == null) {
            this.labels = new ArrayList<>();
        }
        this.labels.add(labelsItem);
        return this;
    }

    /**
     * List of labels attached to the prompt
     *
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

    public ChatPrompt tags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public ChatPrompt addTagsItem(String tagsItem) {
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        this.tags.add(tagsItem);
        return this;
    }

    /**
     * List of tags attached to the prompt
     *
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

    public ChatPrompt commitMessage(@Nullable String commitMessage) {
        this.commitMessage = commitMessage;
        return this;
    }

    /**
     * Commit message for this prompt version
     *
     * @return commitMessage
     */
    @JsonProperty(JSON_PROPERTY_COMMIT_MESSAGE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getCommitMessage() {
        // USE_DEFAULTS falls back to the class-level NON_EMPTY rule, so a null or empty commit
        // message is left out of the output.
        return commitMessage;
    }

    @JsonProperty(JSON_PROPERTY_COMMIT_MESSAGE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public void setCommitMessage(@Nullable String commitMessage) {
        this.commitMessage = commitMessage;
    }

    public ChatPrompt resolutionGraph(@Nullable Map<String, Object> resolutionGraph) {
        this.resolutionGraph = resolutionGraph;
        return this;
    }

    public ChatPrompt putResolutionGraphItem(String key, Object resolutionGraphItem) {
        if (this.resolutionGraph == null) {
            this.resolutionGraph = new HashMap<>();
        }
        this.resolutionGraph.put(key, resolutionGraphItem);
        return this;
    }

    /**
     * The dependency resolution graph for the current prompt.
     *
     * @return resolutionGraph
     */
    @JsonProperty(JSON_PROPERTY_RESOLUTION_GRAPH)
    @JsonInclude(
            content = JsonInclude.Include.ALWAYS,
            value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Map<String, Object> getResolutionGraph() {
        // content ALWAYS keeps map entries whose values are null, while value USE_DEFAULTS still
        // lets the class-level NON_EMPTY rule drop a map that is null or empty.
        return resolutionGraph;
    }

    @JsonProperty(JSON_PROPERTY_RESOLUTION_GRAPH)
    @JsonInclude(
            content = JsonInclude.Include.ALWAYS,
            value = JsonInclude.Include.USE_DEFAULTS)
    public void setResolutionGraph(@Nullable Map<String, Object> resolutionGraph) {
        this.resolutionGraph = resolutionGraph;
    }

    public ChatPrompt prompt(List<ChatMessageWithPlaceholders> prompt) {
        this.prompt = prompt;
        return this;
    }

    public ChatPrompt addPromptItem(ChatMessageWithPlaceholders promptItem) {
        if (this.prompt == null) {
            this.prompt = new ArrayList<>();
        }
        this.prompt.add(promptItem);
        return this;
    }

    /**
     * Chat prompt messages
     *
     * @return prompt
     */
    @NotNull
    @Valid
    @JsonProperty(value = JSON_PROPERTY_PROMPT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public List<ChatMessageWithPlaceholders> getPrompt() {
        return prompt;
    }

    @JsonProperty(value = JSON_PROPERTY_PROMPT, required = true)
    @JsonInclude(value = JsonInclude.Include.ALWAYS)
    public void setPrompt(List<ChatMessageWithPlaceholders> prompt) {
        this.prompt = prompt;
    }

    // Collects properties not declared above. During reading, Builder's any-setter fills it, and
    // the any-getter writes each entry as a top-level property.
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnySetter
    public ChatPrompt putAdditionalProperty(String key, Object value) {
        this.additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        return Optional.ofNullable(this.additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals a ChatPrompt, even with the
        // same field values. All nine fields, including additionalProperties, must match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatPrompt chatPrompt = (ChatPrompt) o;
        return Objects.equals(this.name, chatPrompt.name)
                && Objects.equals(this.version, chatPrompt.version)
                && Objects.equals(this.config, chatPrompt.config)
                && Objects.equals(this.labels, chatPrompt.labels)
                && Objects.equals(this.tags, chatPrompt.tags)
                && Objects.equals(this.commitMessage, chatPrompt.commitMessage)
                && Objects.equals(this.resolutionGraph, chatPrompt.resolutionGraph)
                && Objects.equals(this.prompt, chatPrompt.prompt)
                && Objects.equals(this.additionalProperties, chatPrompt.additionalProperties);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so prompts that are equal get equal hash codes.
        return Objects.hash(
                name,
                version,
                config,
                labels,
                tags,
                commitMessage,
                resolutionGraph,
                prompt,
                additionalProperties);
    }

    @Override
    public String toString() {
        // Produces one field per line in declaration order, followed by additionalProperties, with
        // nested values indented through toIndentedString.
        StringBuilder sb = new StringBuilder();
        sb.append("class ChatPrompt {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    version: ").append(toIndentedString(version)).append("\n");
        sb.append("    config: ").append(toIndentedString(config)).append("\n");
        sb.append("    labels: ").append(toIndentedString(labels)).append("\n");
        sb.append("    tags: ").append(toIndentedString(tags)).append("\n");
        sb.append("    commitMessage: ").append(toIndentedString(commitMessage)).append("\n");
        sb.append("    resolutionGraph: ")
                .append(toIndentedString(resolutionGraph))
                .append("\n");
        sb.append("    prompt: ").append(toIndentedString(prompt)).append("\n");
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
        // Example: a nested value whose toString is "a\nb" becomes "a\n    b", so its continuation
        // lines sit under the four-space field indent.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Create a builder with no initialized field (except for the default values).
     */
    @JsonPOJOBuilder(withPrefix = "")
    @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
    public static class Builder {

        /**
         * The builder writes straight into this instance's fields instead of buffering values, so
         * build() needs no copying step.
         */
        private ChatPrompt instance;

        public Builder() {
            this(new ChatPrompt());
        }

        /**
         * Lets a subclass builder start from an instance it already has instead of a new empty
         * one.
         */
        protected Builder(ChatPrompt instance) {
            this.instance = instance;
        }

        public ChatPrompt.Builder name(String name) {
            instance.name = name;
            return this;
        }

        public ChatPrompt.Builder version(Integer version) {
            instance.version = version;
            return this;
        }

        public ChatPrompt.Builder config(Object config) {
            instance.config = config;
            return this;
        }

        public ChatPrompt.Builder labels(List<String> labels) {
            instance.labels = labels;
            return this;
        }

        public ChatPrompt.Builder tags(List<String> tags) {
            instance.tags = tags;
            return this;
        }

        public ChatPrompt.Builder commitMessage(String commitMessage) {
            instance.commitMessage = commitMessage;
            return this;
        }

        public ChatPrompt.Builder resolutionGraph(Map<String, Object> resolutionGraph) {
            instance.resolutionGraph = resolutionGraph;
            return this;
        }

        public ChatPrompt.Builder prompt(List<ChatMessageWithPlaceholders> prompt) {
            instance.prompt = prompt;
            return this;
        }

        @JsonAnySetter
        public ChatPrompt.Builder putAdditionalProperty(String key, Object value) {
            // Unknown JSON properties met while Jackson drives the builder land here and go
            // straight into the instance's own additionalProperties map.
            this.instance.putAdditionalProperty(key, value);
            return this;
        }

        /**
         * returns a built ChatPrompt instance.
         *
         * The builder is not reusable (NullPointerException)
         */
        public ChatPrompt build() {
            try {
                // The finally block runs after the return value is taken, so the caller gets the
                // filled instance while the field becomes null. After that, setter calls on this
                // builder throw a NullPointerException, and a second build() returns null.
                return instance;
            } finally {
                // ensure that this.instance is not reused
                instance = null;
            }
        }

        @Override
        public String toString() {
            // Shows the builder's class followed by the instance's toString in parentheses; after
            // build() the instance part reads null.
            return getClass() + "=(" + instance + ")";
        }
    }

    /**
     * Create a builder with no initialized field.
     */
    public static ChatPrompt.Builder builder() {
        // List fields start as empty lists and the resolution graph as an empty map, while name,
        // version, config and commitMessage start null.
        return new ChatPrompt.Builder();
    }

    /**
     * Create a builder with a shallow copy of this instance.
     */
    public ChatPrompt.Builder toBuilder() {
        // Lists and maps are shared with this prompt, so changing them through the copy changes
        // this prompt too. additionalProperties is copied into the new prompt's own map.
        ChatPrompt.Builder builder = new ChatPrompt.Builder();
        // The new Builder starts with fresh empty lists, but the calls below replace them with
        // this prompt's own lists and maps, including any that are null.
        getAdditionalProperties().forEach(builder::putAdditionalProperty);
        return builder
                .name(getName())
                .version(getVersion())
                .config(getConfig())
                .labels(getLabels())
                .tags(getTags())
                .commitMessage(getCommitMessage())
                .resolutionGraph(getResolutionGraph())
                .prompt(getPrompt());
    }
}
