/*
 * Shared base of the oneOf wrappers. A subclass names its variant classes in getSchemas and stores
 * the variant it holds through setActualInstance. Equality and hashing cover that held instance
 * together with the two constructor values.
 */
package com.welririx.api.model;

import java.util.Map;
import java.util.Objects;

/**
 * Base of the oneOf wrappers. It holds the one variant instance that a wrapper carries, with the
 * schema type and the nullable flag that each wrapper passes to its constructor.
 */
public abstract class AbstractOpenApiSchema {
  /**
   * Mutable and untyped: setActualInstance does not check the value against getSchemas.
   */
  private Object instance;

  private final Boolean isNullable;

  private final String schemaType;

  public AbstractOpenApiSchema(String schemaType, Boolean isNullable) {
    this.schemaType = schemaType;
    this.isNullable = isNullable;
  }

  /** The variant classes of this wrapper, keyed by schema name. */
  public abstract Map<String, Class<?>> getSchemas();

  public Object getActualInstance() {
    return instance;
  }

  public void setActualInstance(Object instance) {
    this.instance = instance;
  }

  /** The kind of composition, such as "oneOf". */
  public String getSchemaType() {
    return schemaType;
  }

  public Boolean isNullable() {
    // Null counts as false, so a wrapper constructed with null for the flag reports false here.
    return Boolean.TRUE.equals(isNullable);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AbstractOpenApiSchema a = (AbstractOpenApiSchema) o;
    // Compares the raw Boolean, so wrappers built with null and with FALSE are unequal, although
    // isNullable() returns false for both.
    return Objects.equals(this.instance, a.instance)
        && Objects.equals(this.isNullable, a.isNullable)
        && Objects.equals(this.schemaType, a.schemaType);
  }

  @Override
  public int hashCode() {
    return Objects.hash(instance, isNullable, schemaType);
  }
}
