package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

@JsonDeserialize(using = CreatePromptRequest.CreatePromptRequestDeserializer.class)
@JsonSerialize(using = CreatePromptRequest.CreatePromptRequestSerializer.class)
public class CreatePromptRequest extends AbstractOpenApiSchema {
  private static final Logger log = Logger.getLogger(CreatePromptRequest.class.getName());

  public static class CreatePromptRequestSerializer extends StdSerializer<CreatePromptRequest> {
    public CreatePromptRequestSerializer(Class<CreatePromptRequest> t) {
      super(t);
    }

    public CreatePromptRequestSerializer() {
      // Passing null leaves the handled type unset. Jackson creates the serializer through this
      // no-arg constructor named by @JsonSerialize.
      this(null);
    }

    @Override
    public void serialize(
        CreatePromptRequest value, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonProcessingException {
      // Writes the wrapped chat or text request directly, so the JSON has no wrapper level.
      jgen.writeObject(value.getActualInstance());
    }
  }

  public static class CreatePromptRequestDeserializer
      extends StdDeserializer<CreatePromptRequest> {
    public CreatePromptRequestDeserializer() {
      this(CreatePromptRequest.class);
    }

    public CreatePromptRequestDeserializer(Class<?> vc) {
      super(vc);
    }

    /**
     * Reads the input into a tree once so it can be replayed for every candidate type, then counts
     * how many candidates parse. Any exception during an attempt counts as no match. Exactly one
     * must succeed: zero matches, or a payload that both CreateChatPromptRequest and
     * CreateTextPromptRequest accept, ends in an IOException giving the count.
     */
    @Override
    public CreatePromptRequest deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
      // deserialize Object
      JsonNode tree = ctxt.readTree(jp);
      Object deserialized = null;
      boolean typeCoercion = ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
      int match = 0;
      // Only the first token of the tree is read. It would matter only if a candidate were a boxed
      // scalar or String.
      JsonToken token = tree.traverse(jp.getCodec()).nextToken();
      // deserialize CreateChatPromptRequest
      try {
        boolean attemptParsing = true;
        // ensure that we respect (as much as possible) the value of typeCoercion
        if (CreateChatPromptRequest.class.equals(Integer.class)
            || CreateChatPromptRequest.class.equals(Long.class)
            || CreateChatPromptRequest.class.equals(Float.class)
            || CreateChatPromptRequest.class.equals(Double.class)
            || CreateChatPromptRequest.class.equals(Boolean.class)
            || CreateChatPromptRequest.class.equals(String.class)) attemptParsing = typeCoercion;
        if (!attemptParsing) {
          attemptParsing |=
              ((CreateChatPromptRequest.class.equals(Integer.class)
                      || CreateChatPromptRequest.class.equals(Long.class))
                  && token == JsonToken.VALUE_NUMBER_INT);
          attemptParsing |=
              ((CreateChatPromptRequest.class.equals(Float.class)
                      || CreateChatPromptRequest.class.equals(Double.class))
                  && (token == JsonToken.VALUE_NUMBER_FLOAT));
          attemptParsing |=
              (CreateChatPromptRequest.class.equals(Boolean.class)
                  && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
          attemptParsing |=
              (CreateChatPromptRequest.class.equals(String.class)
                  && token == JsonToken.VALUE_STRING);
        }
        if (attemptParsing) {
          // Each attempt builds its own parser over the tree because a parser can be read only
          // once.
          deserialized = tree.traverse(jp.getCodec()).readValueAs(CreateChatPromptRequest.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'CreateChatPromptRequest'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER,
            "Input data does not match schema 'CreateChatPromptRequest'",
            e);
      }
      // deserialize CreateTextPromptRequest
      try {
        boolean attemptParsing = true;
        // ensure that we respect (as much as possible) the value of typeCoercion
        if (CreateTextPromptRequest.class.equals(Integer.class)
            || CreateTextPromptRequest.class.equals(Long.class)
            || CreateTextPromptRequest.class.equals(Float.class)
            || CreateTextPromptRequest.class.equals(Double.class)
            || CreateTextPromptRequest.class.equals(Boolean.class)
            || CreateTextPromptRequest.class.equals(String.class)) attemptParsing = typeCoercion;
        if (!attemptParsing) {
          attemptParsing |=
              ((CreateTextPromptRequest.class.equals(Integer.class)
                      || CreateTextPromptRequest.class.equals(Long.class))
                  && token == JsonToken.VALUE_NUMBER_INT);
          attemptParsing |=
              ((CreateTextPromptRequest.class.equals(Float.class)
                      || CreateTextPromptRequest.class.equals(Double.class))
                  && (token == JsonToken.VALUE_NUMBER_FLOAT));
          attemptParsing |=
              (CreateTextPromptRequest.class.equals(Boolean.class)
                  && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
          attemptParsing |=
              (CreateTextPromptRequest.class.equals(String.class)
                  && token == JsonToken.VALUE_STRING);
        }
        if (attemptParsing) {
          deserialized = tree.traverse(jp.getCodec()).readValueAs(CreateTextPromptRequest.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'CreateTextPromptRequest'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER,
            "Input data does not match schema 'CreateTextPromptRequest'",
            e);
      }

      CreatePromptRequest ret = new CreatePromptRequest();
      // When both candidates match, deserialized holds the CreateTextPromptRequest, the last one
      // tried, but it is discarded because the count is 2.
      if (match == 1) {
        ret.setActualInstance(deserialized);
      } else {
        throw new IOException(
            String.format(
                Locale.ROOT,
                "Failed deserialization for CreatePromptRequest: %d classes match result, expected 1",
                match));
      }

      return ret;
    }

    /** Handle deserialization of the 'null' value. */
    @Override
    public CreatePromptRequest getNullValue(DeserializationContext ctxt)
        throws JsonMappingException {
      // A JSON null is rejected with an exception instead of yielding a null CreatePromptRequest.
      throw new JsonMappingException(
          ctxt.getParser(), "CreatePromptRequest cannot be null");
    }
  }

  // store a list of schema names defined in oneOf
  public static final Map<String, Class<?>> schemas = new HashMap<String, Class<?>>();

  public CreatePromptRequest() {
    super("oneOf", Boolean.FALSE);
  }

  private Map<String, Object> additionalProperties = new HashMap<>();

  static {
    // schemas is static and public, so every instance's getSchemas() returns this one shared,
    // mutable map.
    schemas.put("CreateChatPromptRequest", CreateChatPromptRequest.class);
    schemas.put("CreateTextPromptRequest", CreateTextPromptRequest.class);
  }

  @JsonAnySetter
  public CreatePromptRequest putAdditionalProperty(String key, Object value) {
    this.additionalProperties.put(key, value);
    return this;
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return additionalProperties;
  }

  public Optional<Object> getAdditionalProperty(String key) {
    return Optional.ofNullable(this.additionalProperties.get(key));
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o)
        && Objects.equals(this.additionalProperties, ((CreatePromptRequest) o).additionalProperties);
  }

  @Override
  public int hashCode() {
    // Hashes additionalProperties alongside the wrapped value, matching equals, which compares
    // them after super.equals.
    return Objects.hash(
        getActualInstance(), isNullable(), getSchemaType(), additionalProperties);
  }

  /**
   * Goes through setActualInstance, so a null argument throws NullPointerException.
   */
  public CreatePromptRequest(CreateChatPromptRequest o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public CreatePromptRequest(CreateTextPromptRequest o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  @Override
  public Map<String, Class<?>> getSchemas() {
    return CreatePromptRequest.schemas;
  }

  /*
   * Set the instance that matches the oneOf child schema, check
   * the instance parameter is valid against the oneOf child schemas:
   * CreateChatPromptRequest, CreateTextPromptRequest
   *
   * It could be an instance of the 'oneOf' schemas.
   * The oneOf child schemas may themselves be a composed schema (allOf, anyOf, oneOf).
   */
  @Override
  public void setActualInstance(Object instance) {
    // A null instance throws NullPointerException at getClass(). isAssignableFrom also accepts
    // subclasses of the two request types. Anything else is rejected with RuntimeException before
    // the stored instance changes.
    if (CreateChatPromptRequest.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (CreateTextPromptRequest.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    throw new RuntimeException(
        "Invalid instance type. Must be CreateChatPromptRequest, CreateTextPromptRequest");
  }

  /*
   * Get the actual instance, which can be the following:
   * CreateChatPromptRequest, CreateTextPromptRequest
   *
   * @return The actual instance (CreateChatPromptRequest, CreateTextPromptRequest)
   */
  @Override
  public Object getActualInstance() {
    return super.getActualInstance();
  }

  /*
   * Get the actual instance of `CreateChatPromptRequest`. If the actual instance is not `CreateChatPromptRequest`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `CreateChatPromptRequest`
   * @throws ClassCastException if the instance is not `CreateChatPromptRequest`
   */
  public CreateChatPromptRequest getCreateChatPromptRequest() throws ClassCastException {
    // Casts without checking the type. Call getActualInstance() and test its type first when the
    // variant is unknown.
    return (CreateChatPromptRequest) super.getActualInstance();
  }

  /*
   * Get the actual instance of `CreateTextPromptRequest`. If the actual instance is not `CreateTextPromptRequest`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `CreateTextPromptRequest`
   * @throws ClassCastException if the instance is not `CreateTextPromptRequest`
   */
  public CreateTextPromptRequest getCreateTextPromptRequest() throws ClassCastException {
    return (CreateTextPromptRequest) super.getActualInstance();
  }
}
