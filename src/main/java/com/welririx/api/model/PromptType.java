/*
 * Lists the two prompt kinds and maps each to its lower-case wire string; Jackson writes through
 * getValue and reads through fromValue.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** The kind of a prompt. */
public enum PromptType {
  CHAT("chat"),

  TEXT("text");

  private final String value;

  PromptType(String value) {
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
  public static PromptType fromValue(String value) {
    // The match is exact and case-sensitive, so "chat" maps to CHAT but "Chat" or null throws.
    for (PromptType b : PromptType.values()) {
      if (b.value.equals(value)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }
}
