/*
 * Lists the three sources a score can have. Each is written to and read from JSON as its exact
 * upper-case text, through getValue and fromValue.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** The source of a score. */
public enum ScoreSource {
  API("API"),

  ANNOTATION("ANNOTATION"),

  EVAL("EVAL");

  private final String value;

  ScoreSource(String value) {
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
  public static ScoreSource fromValue(String value) {
    // Case-sensitive: "EVAL" returns EVAL, while "eval" or null reaches the exception.
    for (ScoreSource b : ScoreSource.values()) {
      if (b.value.equals(value)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }
}
