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

/**
 * Read through Builder for both Jackson packages. Unknown JSON properties go to
 * additionalProperties through the any-setter.
 */
@tools.jackson.databind.annotation.JsonDeserialize(builder = UtilsMetaResponse.Builder.class)
@JsonPropertyOrder({
    // Fixes the output order of the four paging fields.
    UtilsMetaResponse.JSON_PROPERTY_PAGE,
    UtilsMetaResponse.JSON_PROPERTY_LIMIT,
    UtilsMetaResponse.JSON_PROPERTY_TOTAL_ITEMS,
    UtilsMetaResponse.JSON_PROPERTY_TOTAL_PAGES
})
@JsonDeserialize(builder = UtilsMetaResponse.Builder.class)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UtilsMetaResponse {
  public static final String JSON_PROPERTY_PAGE = "page";
  private Integer page;

  public static final String JSON_PROPERTY_LIMIT = "limit";
  private Integer limit;

  public static final String JSON_PROPERTY_TOTAL_ITEMS = "totalItems";
  private Integer totalItems;

  public static final String JSON_PROPERTY_TOTAL_PAGES = "totalPages";
  private Integer totalPages;

  // Protected, so instances come from builder() or a subclass. All four counters start null.
  protected UtilsMetaResponse() {}

  // Mutates and returns this for chaining. It accepts null despite @NotNull on the getter.
  public UtilsMetaResponse page(Integer page) {
    this.page = page;
    return this;
  }

  /**
   * current page number
   *
   * @return page
   */
  @NotNull
  @JsonProperty(value = JSON_PROPERTY_PAGE, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Integer getPage() {
    // ALWAYS overrides the class-level NON_EMPTY, so a null page is written as JSON null rather
    // than dropped. The same holds for limit, totalItems and totalPages.
    return page;
  }

  // Marked required in the property metadata. No range or consistency check is made against the
  // other counters.
  @JsonProperty(value = JSON_PROPERTY_PAGE, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setPage(Integer page) {
    this.page = page;
  }

  public UtilsMetaResponse limit(Integer limit) {
    this.limit = limit;
    return this;
  }

  /**
   * number of items per page
   *
   * @return limit
   */
  @NotNull
  @JsonProperty(value = JSON_PROPERTY_LIMIT, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Integer getLimit() {
    return limit;
  }

  @JsonProperty(value = JSON_PROPERTY_LIMIT, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLimit(Integer limit) {
    this.limit = limit;
  }

  public UtilsMetaResponse totalItems(Integer totalItems) {
    this.totalItems = totalItems;
    return this;
  }

  /**
   * total number of items
   *
   * @return totalItems
   */
  @NotNull
  @JsonProperty(value = JSON_PROPERTY_TOTAL_ITEMS, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Integer getTotalItems() {
    return totalItems;
  }

  @JsonProperty(value = JSON_PROPERTY_TOTAL_ITEMS, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setTotalItems(Integer totalItems) {
    this.totalItems = totalItems;
  }

  public UtilsMetaResponse totalPages(Integer totalPages) {
    this.totalPages = totalPages;
    return this;
  }

  /**
   * total number of pages
   *
   * @return totalPages
   */
  @NotNull
  @JsonProperty(value = JSON_PROPERTY_TOTAL_PAGES, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Integer getTotalPages() {
    return totalPages;
  }

  @JsonProperty(value = JSON_PROPERTY_TOTAL_PAGES, required = true)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setTotalPages(Integer totalPages) {
    this.totalPages = totalPages;
  }

  /** A container for additional, undeclared properties. This is a holder for any undeclared properties as specified with the 'additionalProperties' keyword in the OAS document. */
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();

  /**
   * Set the additional (undeclared) property with the specified name and value. If the property
   * does not already exist, create it otherwise replace it.
   */
  @JsonAnySetter
  public void putAdditionalProperty(String key, Object value) {
    // A repeated key replaces the earlier value.
    this.additionalProperties.put(key, value);
  }

  /**
   * Return the additional (undeclared) property.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // Returns the live map, so edits through it change equals and hashCode of this object.
    return additionalProperties;
  }

  /**
   * Return the additional (undeclared) property with the specified name.
   */
  public Optional<Object> getAdditionalProperty(String key) {
    // Empty both for an absent key and for a key mapped to null.
    return Optional.ofNullable(this.additionalProperties.get(key));
  }

  /** Return true if this object is equal to o. */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match: a subclass instance is never equal to this one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UtilsMetaResponse utilsMetaResponse = (UtilsMetaResponse) o;
    return Objects.equals(this.page, utilsMetaResponse.page) &&
        Objects.equals(this.limit, utilsMetaResponse.limit) &&
        Objects.equals(this.totalItems, utilsMetaResponse.totalItems) &&
        Objects.equals(this.totalPages, utilsMetaResponse.totalPages) &&
        Objects.equals(this.additionalProperties, utilsMetaResponse.additionalProperties);
  }

  /** Return a hash code value for this object. */
  @Override
  public int hashCode() {
    // Covers the same five fields equals compares.
    return Objects.hash(page, limit, totalItems, totalPages, additionalProperties);
  }

  /** Return a string representation of this object. */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UtilsMetaResponse {\n");
    sb.append("    page: ").append(toIndentedString(page)).append("\n");
    sb.append("    limit: ").append(toIndentedString(limit)).append("\n");
    sb.append("    totalItems: ").append(toIndentedString(totalItems)).append("\n");
    sb.append("    totalPages: ").append(toIndentedString(totalPages)).append("\n");
    sb.append("    additionalProperties: ").append(toIndentedString(additionalProperties)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first
   * line).
   */
  private String toIndentedString(Object o) {
    // Indents continuation lines of nested values by four spaces.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }

  @tools.jackson.databind.annotation.JsonPOJOBuilder(withPrefix = "")
  @JsonPOJOBuilder(withPrefix = "")
  public static class Builder {
    /**
     * Cleared by build(). A later setter throws NullPointerException, and a later build() returns
     * null.
     */
    private UtilsMetaResponse instance;

    public Builder() {
      this(new UtilsMetaResponse());
    }

    protected Builder(UtilsMetaResponse instance) {
      this.instance = instance;
    }

    public Builder page(Integer page) {
      this.instance.page = page;
      return this;
    }

    public Builder limit(Integer limit) {
      this.instance.limit = limit;
      return this;
    }

    public Builder totalItems(Integer totalItems) {
      this.instance.totalItems = totalItems;
      return this;
    }

    public Builder totalPages(Integer totalPages) {
      this.instance.totalPages = totalPages;
      return this;
    }

    @JsonAnySetter
    public Builder putAdditionalProperty(String key, Object value) {
      this.instance.putAdditionalProperty(key, value);
      return this;
    }

    /**
     * returns a built UtilsMetaResponse instance.
     *
     * The builder is not reusable (NullPointerException)
     */
    public UtilsMetaResponse build() {
      // The value to return is taken before finally nulls the field.
      try {
        return this.instance;
      } finally {
        // ensure that this.instance is not reused
        this.instance = null;
      }
    }

    @Override
    public String toString() {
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
    // The copy holds the four counters and additionalProperties.
    Builder builder = new Builder();
    getAdditionalProperties().forEach(builder::putAdditionalProperty);
    return builder
        .page(getPage())
        .limit(getLimit())
        .totalItems(getTotalItems())
        .totalPages(getTotalPages());
  }
}
