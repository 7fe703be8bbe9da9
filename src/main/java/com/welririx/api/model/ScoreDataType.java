/*
 * Lists the five score value types; each wire string is the constant's own upper-case name, used
 * by getValue when writing and by fromValue when reading.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** The data type of a score's value. */
public enum ScoreDataType {
  NUMERIC("NUMERIC"),

  CATEGORICAL("CATEGORICAL"),

  BOOLEAN("BOOLEAN"),

  TEXT("TEXT"),

  JSON("JSON");

  private final String value;

  ScoreDataType(String value) {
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
  public static ScoreDataType fromValue(String value) {
    // Exact, case-sensitive match: "NUMERIC" works, "numeric" or null throws
    // IllegalArgumentException.
    for (ScoreDataType b : ScoreDataType.values()) {
      if (b.value.equals(value)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }
}
