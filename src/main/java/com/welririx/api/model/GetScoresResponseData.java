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

/**
 * Jackson reads and writes this type only through the nested serializer and deserializer, so the
 * wrapper holds exactly one of the five variant objects and adds no JSON level of its own.
 */
@JsonDeserialize(using = GetScoresResponseData.GetScoresResponseDataDeserializer.class)
@JsonSerialize(using = GetScoresResponseData.GetScoresResponseDataSerializer.class)
public class GetScoresResponseData extends AbstractOpenApiSchema {
  /**
   * Match results for each variant are logged at FINER, so tracing why a payload was rejected
   * needs that level enabled.
   */
  private static final Logger log = Logger.getLogger(GetScoresResponseData.class.getName());

  /**
   * Writes only the held variant, so the JSON is that variant's own shape; this serializer never
   * writes additionalProperties.
   */
  public static class GetScoresResponseDataSerializer
      extends StdSerializer<GetScoresResponseData> {
    public GetScoresResponseDataSerializer(Class<GetScoresResponseData> t) {
      super(t);
    }

    public GetScoresResponseDataSerializer() {
      this(null);
    }

    @Override
    public void serialize(
        GetScoresResponseData value, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonProcessingException {
      jgen.writeObject(value.getActualInstance());
    }
  }

  public static class GetScoresResponseDataDeserializer
      extends StdDeserializer<GetScoresResponseData> {
    public GetScoresResponseDataDeserializer() {
      this(GetScoresResponseData.class);
    }

    public GetScoresResponseDataDeserializer(Class<?> vc) {
      super(vc);
    }

    @Override
    public GetScoresResponseData deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {
      // The input is buffered as a tree once, because a streaming parser can be read only once.
      // Each variant then re-reads it from the start through its own traverse().
      JsonNode tree = ctxt.readTree(jp);
      Object deserialized = null;
      // Only matters when a candidate is a boxed scalar or String. In that case it decides whether
      // mismatched tokens may still be tried.
      boolean typeCoercion =
          ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
      int match = 0;
      // First token of the input, such as START_OBJECT for a JSON object. Only the scalar guards
      // below look at it.
      JsonToken token = tree.traverse(jp.getCodec()).nextToken();
      // deserialize GetScoresResponseDataOneOf
      try {
        boolean attemptParsing = true;
        // True only for scalar candidates. A model class like this one never equals Integer,
        // String and the rest, so attemptParsing stays true and the object parse is always tried.
        if (GetScoresResponseDataOneOf.class.equals(Integer.class)
            || GetScoresResponseDataOneOf.class.equals(Long.class)
            || GetScoresResponseDataOneOf.class.equals(Float.class)
            || GetScoresResponseDataOneOf.class.equals(Double.class)
            || GetScoresResponseDataOneOf.class.equals(Boolean.class)
            || GetScoresResponseDataOneOf.class.equals(String.class)) {
          // Without coercion, a scalar candidate is tried only on an exact token kind. For
          // example, an Integer candidate would accept 5 but not "5".
          attemptParsing = typeCoercion;
          if (!attemptParsing) {
            attemptParsing |=
                ((GetScoresResponseDataOneOf.class.equals(Integer.class)
                        || GetScoresResponseDataOneOf.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((GetScoresResponseDataOneOf.class.equals(Float.class)
                        || GetScoresResponseDataOneOf.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (GetScoresResponseDataOneOf.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (GetScoresResponseDataOneOf.class.equals(String.class)
                    && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          // Each success overwrites deserialized, so the value kept is the last one that parsed.
          // That only matters when match ends at 1.
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(GetScoresResponseDataOneOf.class);
          // TODO: there is no validation against JSON schema constraints
          //       (min, max, enum, pattern...), this does not perform a strict JSON
          //       validation, which means the 'match' count may be higher than it should be.
          match++;
          // match counts every variant that parsed without throwing, whether or not another
          // variant also parsed.
          log.log(Level.FINER, "Input data matches schema 'GetScoresResponseDataOneOf'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match schema 'GetScoresResponseDataOneOf'", e);
      }
      // deserialize GetScoresResponseDataOneOf1
      try {
        boolean attemptParsing = true;
        if (GetScoresResponseDataOneOf1.class.equals(Integer.class)
            || GetScoresResponseDataOneOf1.class.equals(Long.class)
            || GetScoresResponseDataOneOf1.class.equals(Float.class)
            || GetScoresResponseDataOneOf1.class.equals(Double.class)
            || GetScoresResponseDataOneOf1.class.equals(Boolean.class)
            || GetScoresResponseDataOneOf1.class.equals(String.class)) {
          attemptParsing = typeCoercion;
          if (!attemptParsing) {
            attemptParsing |=
                ((GetScoresResponseDataOneOf1.class.equals(Integer.class)
                        || GetScoresResponseDataOneOf1.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((GetScoresResponseDataOneOf1.class.equals(Float.class)
                        || GetScoresResponseDataOneOf1.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (GetScoresResponseDataOneOf1.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (GetScoresResponseDataOneOf1.class.equals(String.class)
                    && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(GetScoresResponseDataOneOf1.class);
          // TODO: there is no validation against JSON schema constraints
          //       (min, max, enum, pattern...), this does not perform a strict JSON
          //       validation, which means the 'match' count may be higher than it should be.
          match++;
          // Same rule as the first variant: success increments match, and a thrown exception only
          // logs and moves on.
          log.log(Level.FINER, "Input data matches schema 'GetScoresResponseDataOneOf1'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match schema 'GetScoresResponseDataOneOf1'", e);
      }
      // deserialize GetScoresResponseDataOneOf2
      try {
        boolean attemptParsing = true;
        if (GetScoresResponseDataOneOf2.class.equals(Integer.class)
            || GetScoresResponseDataOneOf2.class.equals(Long.class)
            || GetScoresResponseDataOneOf2.class.equals(Float.class)
            || GetScoresResponseDataOneOf2.class.equals(Double.class)
            || GetScoresResponseDataOneOf2.class.equals(Boolean.class)
            || GetScoresResponseDataOneOf2.class.equals(String.class)) {
          attemptParsing = typeCoercion;
          if (!attemptParsing) {
            attemptParsing |=
                ((GetScoresResponseDataOneOf2.class.equals(Integer.class)
                        || GetScoresResponseDataOneOf2.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((GetScoresResponseDataOneOf2.class.equals(Float.class)
                        || GetScoresResponseDataOneOf2.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (GetScoresResponseDataOneOf2.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (GetScoresResponseDataOneOf2.class.equals(String.class)
                    && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(GetScoresResponseDataOneOf2.class);
          // TODO: there is no validation against JSON schema constraints
          //       (min, max, enum, pattern...), this does not perform a strict JSON
          //       validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'GetScoresResponseDataOneOf2'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match schema 'GetScoresResponseDataOneOf2'", e);
      }
      // deserialize GetScoresResponseDataOneOf3
      try {
        boolean attemptParsing = true;
        if (GetScoresResponseDataOneOf3.class.equals(Integer.class)
            || GetScoresResponseDataOneOf3.class.equals(Long.class)
            || GetScoresResponseDataOneOf3.class.equals(Float.class)
            || GetScoresResponseDataOneOf3.class.equals(Double.class)
            || GetScoresResponseDataOneOf3.class.equals(Boolean.class)
            || GetScoresResponseDataOneOf3.class.equals(String.class)) {
          attemptParsing = typeCoercion;
          if (!attemptParsing) {
            attemptParsing |=
                ((GetScoresResponseDataOneOf3.class.equals(Integer.class)
                        || GetScoresResponseDataOneOf3.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((GetScoresResponseDataOneOf3.class.equals(Float.class)
                        || GetScoresResponseDataOneOf3.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (GetScoresResponseDataOneOf3.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (GetScoresResponseDataOneOf3.class.equals(String.class)
                    && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(GetScoresResponseDataOneOf3.class);
          // TODO: there is no validation against JSON schema constraints
          //       (min, max, enum, pattern...), this does not perform a strict JSON
          //       validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'GetScoresResponseDataOneOf3'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match schema 'GetScoresResponseDataOneOf3'", e);
      }
      // deserialize GetScoresResponseDataOneOf4
      try {
        boolean attemptParsing = true;
        if (GetScoresResponseDataOneOf4.class.equals(Integer.class)
            || GetScoresResponseDataOneOf4.class.equals(Long.class)
            || GetScoresResponseDataOneOf4.class.equals(Float.class)
            || GetScoresResponseDataOneOf4.class.equals(Double.class)
            || GetScoresResponseDataOneOf4.class.equals(Boolean.class)
            || GetScoresResponseDataOneOf4.class.equals(String.class)) {
          attemptParsing = typeCoercion;
          if (!attemptParsing) {
            attemptParsing |=
                ((GetScoresResponseDataOneOf4.class.equals(Integer.class)
                        || GetScoresResponseDataOneOf4.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((GetScoresResponseDataOneOf4.class.equals(Float.class)
                        || GetScoresResponseDataOneOf4.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (GetScoresResponseDataOneOf4.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (GetScoresResponseDataOneOf4.class.equals(String.class)
                    && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(GetScoresResponseDataOneOf4.class);
          // TODO: there is no validation against JSON schema constraints
          //       (min, max, enum, pattern...), this does not perform a strict JSON
          //       validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'GetScoresResponseDataOneOf4'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(
            Level.FINER, "Input data does not match schema 'GetScoresResponseDataOneOf4'", e);
      }

      // Exactly one variant must parse. Zero matches fails, and so do several. If the same object
      // parses as both OneOf and OneOf1, match is 2 and an IOException carrying that count is
      // thrown. Reordering the attempts does not change the outcome.
      if (match == 1) {
        GetScoresResponseData ret = new GetScoresResponseData();
        ret.setActualInstance(deserialized);
        return ret;
      }
      throw new IOException(
          String.format(
              Locale.ROOT,
              "Failed deserialization for GetScoresResponseData: %d classes match result, expected 1",
              match));
    }

    /**
     * A JSON null is rejected here, so no null-valued wrapper is ever produced by deserialization.
     */
    @Override
    public GetScoresResponseData getNullValue(DeserializationContext ctxt)
        throws JsonMappingException {
      throw new JsonMappingException(ctxt.getParser(), "GetScoresResponseData cannot be null");
    }
  }

  // store a list of schema names defined in oneOf
  public static final Map<String, Class<?>> schemas = new HashMap<>();

  /**
   * Schema type "oneOf", not nullable. No variant is held until setActualInstance is called.
   */
  public GetScoresResponseData() {
    super("oneOf", Boolean.FALSE);
  }

  /**
   * Filled only by putAdditionalProperty. The custom deserializer above never calls it, so parsed
   * input leaves this map empty. It still takes part in equals and hashCode.
   */
  private Map<String, Object> additionalProperties = new HashMap<>();

  static {
    // This map is static and shared by every instance. getSchemas returns it directly, so a change
    // made through any instance is seen by all.
    schemas.put("GetScoresResponseDataOneOf", GetScoresResponseDataOneOf.class);
    schemas.put("GetScoresResponseDataOneOf1", GetScoresResponseDataOneOf1.class);
    schemas.put("GetScoresResponseDataOneOf2", GetScoresResponseDataOneOf2.class);
    schemas.put("GetScoresResponseDataOneOf3", GetScoresResponseDataOneOf3.class);
    schemas.put("GetScoresResponseDataOneOf4", GetScoresResponseDataOneOf4.class);
  }

  /**
   * Returns this for chaining. A repeated key replaces the earlier value.
   */
  @JsonAnySetter
  public GetScoresResponseData putAdditionalProperty(String key, Object value) {
    this.additionalProperties.put(key, value);
    return this;
  }

  /**
   * Return the additional (undeclared) property.
   *
   * @return The additional properties
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // Returns the live map rather than a copy. Edits through it change this object's equality and
    // hash.
    return additionalProperties;
  }

  /**
   * Return the additional (undeclared) property with the specified name.
   *
   * @param key the name the property
   * @return An Optional property value instance for the specified property name.
   */
  public Optional<Object> getAdditionalProperty(String key) {
    // Gives an empty Optional both when the key is absent and when it maps to null.
    return Optional.ofNullable(this.additionalProperties.get(key));
  }

  @Override
  public boolean equals(Object o) {
    // The cast runs only when super.equals returns true. That check must therefore reject objects
    // of other classes, or a ClassCastException follows.
    return super.equals(o)
        && Objects.equals(this.additionalProperties, ((GetScoresResponseData) o).additionalProperties);
  }

  @Override
  public int hashCode() {
    // Keep this hash in step with whatever equals compares, so that equal wrappers hash alike.
    return Objects.hash(getActualInstance(), isNullable(), getSchemaType(), this.additionalProperties);
  }

  /**
   * Typed constructors pick the variant at compile time, but they still pass through the runtime
   * check in setActualInstance.
   */
  public GetScoresResponseData(GetScoresResponseDataOneOf o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public GetScoresResponseData(GetScoresResponseDataOneOf1 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public GetScoresResponseData(GetScoresResponseDataOneOf2 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public GetScoresResponseData(GetScoresResponseDataOneOf3 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public GetScoresResponseData(GetScoresResponseDataOneOf4 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  @Override
  public Map<String, Class<?>> getSchemas() {
    return GetScoresResponseData.schemas;
  }

  /**
   * Set the instance that matches the oneOf child schema, check the instance parameter valid
   * against the oneOf child schemas: GetScoresResponseDataOneOf, GetScoresResponseDataOneOf1,
   * GetScoresResponseDataOneOf2, GetScoresResponseDataOneOf3, GetScoresResponseDataOneOf4
   *
   * <p>It could be an instance of the 'oneOf' schemas. The oneOf child schemas may themselves be a
   * composed schema (allOf, anyOf, oneOf).
   */
  @Override
  public void setActualInstance(Object instance) {
    // A null instance throws NullPointerException from getClass(). Subclasses of a variant are
    // accepted, and the first check that matches wins.
    if (GetScoresResponseDataOneOf.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (GetScoresResponseDataOneOf1.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (GetScoresResponseDataOneOf2.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (GetScoresResponseDataOneOf3.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (GetScoresResponseDataOneOf4.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    // Any type outside the five variants is refused, so the held value is always one of them.
    throw new RuntimeException(
        "Invalid instance type. Must be GetScoresResponseDataOneOf, GetScoresResponseDataOneOf1, GetScoresResponseDataOneOf2, GetScoresResponseDataOneOf3, GetScoresResponseDataOneOf4");
  }

  /**
   * Get the actual instance, which can be the following: GetScoresResponseDataOneOf,
   * GetScoresResponseDataOneOf1, GetScoresResponseDataOneOf2, GetScoresResponseDataOneOf3,
   * GetScoresResponseDataOneOf4
   *
   * @return The actual instance (GetScoresResponseDataOneOf, GetScoresResponseDataOneOf1,
   *     GetScoresResponseDataOneOf2, GetScoresResponseDataOneOf3, GetScoresResponseDataOneOf4)
   */
  @Override
  public Object getActualInstance() {
    return super.getActualInstance();
  }

  /**
   * Get the actual instance of `GetScoresResponseDataOneOf`. If the actual instance is not
   * `GetScoresResponseDataOneOf`, the ClassCastException will be thrown.
   *
   * @return The actual instance of `GetScoresResponseDataOneOf`
   * @throws ClassCastException if the instance is not `GetScoresResponseDataOneOf`
   */
  public GetScoresResponseDataOneOf getGetScoresResponseDataOneOf() throws ClassCastException {
    // Check getActualInstance() with instanceof first. Each typed getter only casts the held
    // value.
    return (GetScoresResponseDataOneOf) super.getActualInstance();
  }

  /**
   * Get the actual instance of `GetScoresResponseDataOneOf1`. If the actual instance is not
   * `GetScoresResponseDataOneOf1`, the ClassCastException will be thrown.
   *
   * @return The actual instance of `GetScoresResponseDataOneOf1`
   * @throws ClassCastException if the instance is not `GetScoresResponseDataOneOf1`
   */
  public GetScoresResponseDataOneOf1 getGetScoresResponseDataOneOf1() throws ClassCastException {
    return (GetScoresResponseDataOneOf1) super.getActualInstance();
  }

  /**
   * Get the actual instance of `GetScoresResponseDataOneOf2`. If the actual instance is not
   * `GetScoresResponseDataOneOf2`, the ClassCastException will be thrown.
   *
   * @return The actual instance of `GetScoresResponseDataOneOf2`
   * @throws ClassCastException if the instance is not `GetScoresResponseDataOneOf2`
   */
  public GetScoresResponseDataOneOf2 getGetScoresResponseDataOneOf2() throws ClassCastException {
    return (GetScoresResponseDataOneOf2) super.getActualInstance();
  }

  /**
   * Get the actual instance of `GetScoresResponseDataOneOf3`. If the actual instance is not
   * `GetScoresResponseDataOneOf3`, the ClassCastException will be thrown.
   *
   * @return The actual instance of `GetScoresResponseDataOneOf3`
   * @throws ClassCastException if the instance is not `GetScoresResponseDataOneOf3`
   */
  public GetScoresResponseDataOneOf3 getGetScoresResponseDataOneOf3() throws ClassCastException {
    return (GetScoresResponseDataOneOf3) super.getActualInstance();
  }

  /**
   * Get the actual instance of `GetScoresResponseDataOneOf4`. If the actual instance is not
   * `GetScoresResponseDataOneOf4`, the ClassCastException will be thrown.
   *
   * @return The actual instance of `GetScoresResponseDataOneOf4`
   * @throws ClassCastException if the instance is not `GetScoresResponseDataOneOf4`
   */
  public GetScoresResponseDataOneOf4 getGetScoresResponseDataOneOf4() throws ClassCastException {
    return (GetScoresResponseDataOneOf4) super.getActualInstance();
  }
}
