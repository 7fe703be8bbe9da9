/*
 * Maps each LLM adapter constant to a lowercase wire string. Jackson writes the string through
 * getValue and turns incoming text back into a constant with fromValue.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** The API adapter that an LLM connection speaks. */
public enum LlmAdapter {
  ANTHROPIC("anthropic"),

  OPENAI("openai"),

  AZURE("azure"),

  BEDROCK("bedrock"),

  GOOGLE_VERTEX_AI("google-vertex-ai"),

  GOOGLE_AI_STUDIO("google-ai-studio");

  private final String value;

  LlmAdapter(String value) {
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
  public static LlmAdapter fromValue(String value) {
    // Scans all six constants in declaration order and needs an exact match, so "OpenAI" or null
    // ends at the throw.
    for (LlmAdapter b : LlmAdapter.values()) {
      if (b.value.equals(value)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }
}
