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
 * Deserialization goes through Builder for both the tools.jackson and the com.fasterxml Jackson
 * packages. withPrefix = "" on Builder matches its plain method names.
 */
@tools.jackson.databind.annotation.JsonDeserialize(builder = UserMeta.Builder.class)
@JsonPropertyOrder({
    // Fixes the order of the declared properties in written JSON. Additional properties follow
    // through the any-getter.
    UserMeta.JSON_PROPERTY_RESOURCE_TYPE,
    UserMeta.JSON_PROPERTY_CREATED,
    UserMeta.JSON_PROPERTY_LAST_MODIFIED
})
@JsonDeserialize(builder = UserMeta.Builder.class)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UserMeta {
  public static final String JSON_PROPERTY_RESOURCE_TYPE = "resourceType";
  private String resourceType;

  public static final String JSON_PROPERTY_CREATED = "created";
  private @Nullable String created;

  public static final String JSON_PROPERTY_LAST_MODIFIED = "lastModified";
  private @Nullable String lastModified;

  // Protected, so instances come from builder() or a subclass. All fields start null.
  protected UserMeta() {}

  // Mutates this instance and returns it for chaining. Unlike Builder, it stays usable after the
  // call.
  public UserMeta resourceType(String resourceType) {
    this.resourceType = resourceType;
    return this;
  }

  /**
   * Get resourceType
   *
   * @return resourceType
   */
  @NotNull
  @JsonProperty(value = JSON_PROPERTY_RESOURCE_TYPE, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public String getResourceType() {
    // Written even when null, because ALWAYS overrides the class-level NON_EMPTY. @NotNull is
    // enforced only by a Bean Validation validator, not here.
    return resourceType;
  }

  // Marked required in the property metadata, but the setter itself accepts null.
  @JsonProperty(value = JSON_PROPERTY_RESOURCE_TYPE, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setResourceType(String resourceType) {
    this.resourceType = resourceType;
  }

  public UserMeta created(@Nullable String created) {
    this.created = created;
    return this;
  }

  /**
   * Timestamp when the user was created
   *
   * @return created
   */
  @JsonProperty(value = JSON_PROPERTY_CREATED, required = false)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public @Nullable String getCreated() {
    // USE_DEFAULTS falls back to the class-level NON_EMPTY, so a null or empty value is left out
    // of the JSON.
    return created;
  }

  @JsonProperty(value = JSON_PROPERTY_CREATED, required = false)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setCreated(@Nullable String created) {
    this.created = created;
  }

  public UserMeta lastModified(@Nullable String lastModified) {
    this.lastModified = lastModified;
    return this;
  }

  /**
   * Timestamp when the user was last updated
   *
   * @return lastModified
   */
  @JsonProperty(value = JSON_PROPERTY_LAST_MODIFIED, required = false)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public @Nullable String getLastModified() {
    // Same inclusion rule as created: null or empty is omitted.
    return lastModified;
  }

  @JsonProperty(value = JSON_PROPERTY_LAST_MODIFIED, required = false)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setLastModified(@Nullable String lastModified) {
    this.lastModified = lastModified;
  }

  /** A container for additional, undeclared properties. This is a holder for any undeclared properties as specified with the 'additionalProperties' keyword in the OAS document. */
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();

  /**
   * Set the additional (undeclared) property with the specified name and value. If the property
   * does not already exist, create it otherwise replace it.
   */
  @JsonAnySetter
  public void putAdditionalProperty(String key, Object value) {
    this.additionalProperties.put(key, value);
  }

  /**
   * Return the additional (undeclared) property.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return additionalProperties;
  }

  /**
   * Return the additional (undeclared) property with the specified name.
   */
  public Optional<Object> getAdditionalProperty(String key) {
    return Optional.ofNullable(this.additionalProperties.get(key));
  }

  /** Return true if this object is equal to o. */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares getClass(), so a subclass instance is never equal to a plain UserMeta.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserMeta userMeta = (UserMeta) o;
    return Objects.equals(this.resourceType, userMeta.resourceType) &&
        Objects.equals(this.created, userMeta.created) &&
        Objects.equals(this.lastModified, userMeta.lastModified) &&
        Objects.equals(this.additionalProperties, userMeta.additionalProperties);
  }

  /** Return a hash code value for this object. */
  @Override
  public int hashCode() {
    // Uses exactly the fields equals compares, which keeps the two consistent.
    return Objects.hash(resourceType, created, lastModified, additionalProperties);
  }

  /** Return a string representation of this object. */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserMeta {\n");
    sb.append("    resourceType: ").append(toIndentedString(resourceType)).append("\n");
    sb.append("    created: ").append(toIndentedString(created)).append("\n");
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    additionalProperties: ").append(toIndentedString(additionalProperties)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first
   * line).
   */
  private String toIndentedString(Object o) {
    // Continuation lines gain four spaces, e.g. "a\nb" becomes "a\n    b".
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }

  @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
  @JsonPOJOBuilder(withPrefix = "")
  public static class Builder {
    /**
     * Becomes null after build(). Any setter called after that throws NullPointerException.
     */
    private UserMeta instance;

    public Builder() {
      this(new UserMeta());
    }

    protected Builder(UserMeta instance) {
      this.instance = instance;
    }

    public Builder resourceType(String resourceType) {
      this.instance.resourceType = resourceType;
      return this;
    }

    public Builder created(String created) {
      this.instance.created = created;
      return this;
    }

    public Builder lastModified(String lastModified) {
      this.instance.lastModified = lastModified;
      return this;
    }

    @JsonAnySetter
    public Builder putAdditionalProperty(String key, Object value) {
      this.instance.putAdditionalProperty(key, value);
      return this;
    }

    /**
     * returns a built UserMeta instance.
     *
     * The builder is not reusable (NullPointerException)
     */
    public UserMeta build() {
      // finally clears the field after the return value is taken, so a second build() returns
      // null.
      try {
        return this.instance;
      } finally {
        // ensure that this.instance is not reused
        this.instance = null;
      }
    }

    @Override
    public String toString() {
      // getClass() prints as "class " plus the qualified name.
      return getClass() + "=(" + instance + ")";
    }
  }

  /** Create a builder with no initialized field (except for the default values). */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Create a builder with a shallow copy of this instance.
   */
  public Builder toBuilder() {
    // Copies the three declared fields and additionalProperties.
    Builder builder = new Builder();
    getAdditionalProperties().forEach(builder::putAdditionalProperty);
    return builder
        .resourceType(getResourceType())
        .created(getCreated())
        .lastModified(getLastModified());
  }
}
