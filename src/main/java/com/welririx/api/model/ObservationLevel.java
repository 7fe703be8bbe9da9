/*
 * Maps the four observation levels to and from their JSON strings: @JsonValue writes a constant as
 * its string, and @JsonCreator reads it back through fromValue.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** The level of an observation. */
public enum ObservationLevel {
  DEBUG("DEBUG"),

  DEFAULT("DEFAULT"),

  WARNING("WARNING"),

  ERROR("ERROR");

  private final String value;

  ObservationLevel(String value) {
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
  public static ObservationLevel fromValue(String value) {
    // The comparison is case-sensitive: "WARNING" finds WARNING, while "warning" or null matches
    // no constant and falls through to the throw.
    for (ObservationLevel b : ObservationLevel.values()) {
      if (b.value.equals(value)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }
}
