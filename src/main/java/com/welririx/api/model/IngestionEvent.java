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

/** IngestionEvent */
@JsonDeserialize(using = IngestionEvent.IngestionEventDeserializer.class)
@JsonSerialize(using = IngestionEvent.IngestionEventSerializer.class)
public class IngestionEvent extends AbstractOpenApiSchema {

  /**
   * The per-branch match and mismatch messages below are all logged at FINER through this logger.
   */
  private static final Logger log = Logger.getLogger(IngestionEvent.class.getName());

  public static class IngestionEventSerializer extends StdSerializer<IngestionEvent> {
    public IngestionEventSerializer(Class<IngestionEvent> t) {
      super(t);
    }

    public IngestionEventSerializer() {
      // Jackson creates serializers named in @JsonSerialize(using = ...) through the no-arg
      // constructor.
      this(null);
    }

    @Override
    public void serialize(IngestionEvent value, JsonGenerator jgen, SerializerProvider provider)
        throws IOException, JsonProcessingException {
      // Only the wrapped branch object is written, with no wrapper level, so the JSON has the same
      // shape that the deserializer accepts. Entries in additionalProperties are not written by
      // this method.
      jgen.writeObject(value.getActualInstance());
    }
  }

  public static class IngestionEventDeserializer extends StdDeserializer<IngestionEvent> {
    public IngestionEventDeserializer() {
      this(IngestionEvent.class);
    }

    public IngestionEventDeserializer(Class<?> vc) {
      super(vc);
    }

    @Override
    public IngestionEvent deserialize(JsonParser jp, DeserializationContext ctxt)
        throws IOException, JsonProcessingException {

      // The input is buffered into a tree once because the parser stream can be consumed only
      // once. Each branch below starts a fresh traversal of this tree, so a failed attempt cannot
      // leave later attempts mid-stream.
      JsonNode tree = ctxt.readTree(jp);
      Object deserialized = null;

      boolean typeCoercion = ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
      int match = 0;
      // This is the first token of the buffered value, for example START_OBJECT for a JSON object.
      // It is read from its own traversal so the traversals used for parsing still start at the
      // beginning.
      JsonToken token = tree.traverse(jp.getCodec()).nextToken();

      try {
        // attemptParsing stays true unless the branch type is one of the six scalar wrappers
        // listed. For any other type, the type coercion setting has no effect, and Jackson decides
        // by itself whether the value fits.
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf.class.equals(Integer.class)
            || IngestionEventOneOf.class.equals(Long.class)
            || IngestionEventOneOf.class.equals(Float.class)
            || IngestionEventOneOf.class.equals(Double.class)
            || IngestionEventOneOf.class.equals(Boolean.class)
            || IngestionEventOneOf.class.equals(String.class)) {
          // For a scalar branch with coercion disabled, parsing is tried only when the raw token
          // already has that kind. For example, an Integer branch would skip a JSON string "5"
          // instead of coercing it.
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf.class.equals(Integer.class)
                        || IngestionEventOneOf.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf.class.equals(Float.class)
                        || IngestionEventOneOf.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          // Any exception from this call, not only mapping errors, sends control to the catch
          // below. The branch is then simply not counted.
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf'", e);
      }

      // This branch follows the same steps as the one above. It runs whether or not an earlier
      // branch matched, and a success here overwrites deserialized.
      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf1.class.equals(Integer.class)
            || IngestionEventOneOf1.class.equals(Long.class)
            || IngestionEventOneOf1.class.equals(Float.class)
            || IngestionEventOneOf1.class.equals(Double.class)
            || IngestionEventOneOf1.class.equals(Boolean.class)
            || IngestionEventOneOf1.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf1.class.equals(Integer.class)
                        || IngestionEventOneOf1.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf1.class.equals(Float.class)
                        || IngestionEventOneOf1.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf1.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf1.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf1.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf1'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf1'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf2.class.equals(Integer.class)
            || IngestionEventOneOf2.class.equals(Long.class)
            || IngestionEventOneOf2.class.equals(Float.class)
            || IngestionEventOneOf2.class.equals(Double.class)
            || IngestionEventOneOf2.class.equals(Boolean.class)
            || IngestionEventOneOf2.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf2.class.equals(Integer.class)
                        || IngestionEventOneOf2.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf2.class.equals(Float.class)
                        || IngestionEventOneOf2.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf2.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf2.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf2.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf2'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf2'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf3.class.equals(Integer.class)
            || IngestionEventOneOf3.class.equals(Long.class)
            || IngestionEventOneOf3.class.equals(Float.class)
            || IngestionEventOneOf3.class.equals(Double.class)
            || IngestionEventOneOf3.class.equals(Boolean.class)
            || IngestionEventOneOf3.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf3.class.equals(Integer.class)
                        || IngestionEventOneOf3.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf3.class.equals(Float.class)
                        || IngestionEventOneOf3.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf3.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf3.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf3.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf3'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf3'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf4.class.equals(Integer.class)
            || IngestionEventOneOf4.class.equals(Long.class)
            || IngestionEventOneOf4.class.equals(Float.class)
            || IngestionEventOneOf4.class.equals(Double.class)
            || IngestionEventOneOf4.class.equals(Boolean.class)
            || IngestionEventOneOf4.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf4.class.equals(Integer.class)
                        || IngestionEventOneOf4.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf4.class.equals(Float.class)
                        || IngestionEventOneOf4.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf4.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf4.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf4.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf4'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf4'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf5.class.equals(Integer.class)
            || IngestionEventOneOf5.class.equals(Long.class)
            || IngestionEventOneOf5.class.equals(Float.class)
            || IngestionEventOneOf5.class.equals(Double.class)
            || IngestionEventOneOf5.class.equals(Boolean.class)
            || IngestionEventOneOf5.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf5.class.equals(Integer.class)
                        || IngestionEventOneOf5.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf5.class.equals(Float.class)
                        || IngestionEventOneOf5.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf5.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf5.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf5.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf5'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf5'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf6.class.equals(Integer.class)
            || IngestionEventOneOf6.class.equals(Long.class)
            || IngestionEventOneOf6.class.equals(Float.class)
            || IngestionEventOneOf6.class.equals(Double.class)
            || IngestionEventOneOf6.class.equals(Boolean.class)
            || IngestionEventOneOf6.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf6.class.equals(Integer.class)
                        || IngestionEventOneOf6.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf6.class.equals(Float.class)
                        || IngestionEventOneOf6.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf6.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf6.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf6.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf6'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf6'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf7.class.equals(Integer.class)
            || IngestionEventOneOf7.class.equals(Long.class)
            || IngestionEventOneOf7.class.equals(Float.class)
            || IngestionEventOneOf7.class.equals(Double.class)
            || IngestionEventOneOf7.class.equals(Boolean.class)
            || IngestionEventOneOf7.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf7.class.equals(Integer.class)
                        || IngestionEventOneOf7.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf7.class.equals(Float.class)
                        || IngestionEventOneOf7.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf7.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf7.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf7.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf7'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf7'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf8.class.equals(Integer.class)
            || IngestionEventOneOf8.class.equals(Long.class)
            || IngestionEventOneOf8.class.equals(Float.class)
            || IngestionEventOneOf8.class.equals(Double.class)
            || IngestionEventOneOf8.class.equals(Boolean.class)
            || IngestionEventOneOf8.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf8.class.equals(Integer.class)
                        || IngestionEventOneOf8.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf8.class.equals(Float.class)
                        || IngestionEventOneOf8.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf8.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf8.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf8.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf8'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf8'", e);
      }

      try {
        boolean attemptParsing = true;
        // ensure that we respect type coercion as set on the client ObjectMapper
        if (IngestionEventOneOf9.class.equals(Integer.class)
            || IngestionEventOneOf9.class.equals(Long.class)
            || IngestionEventOneOf9.class.equals(Float.class)
            || IngestionEventOneOf9.class.equals(Double.class)
            || IngestionEventOneOf9.class.equals(Boolean.class)
            || IngestionEventOneOf9.class.equals(String.class)) {
          attemptParsing = typeCoercion;

          if (!attemptParsing) {
            attemptParsing |=
                ((IngestionEventOneOf9.class.equals(Integer.class)
                        || IngestionEventOneOf9.class.equals(Long.class))
                    && token == JsonToken.VALUE_NUMBER_INT);
            attemptParsing |=
                ((IngestionEventOneOf9.class.equals(Float.class)
                        || IngestionEventOneOf9.class.equals(Double.class))
                    && token == JsonToken.VALUE_NUMBER_FLOAT);
            attemptParsing |=
                (IngestionEventOneOf9.class.equals(Boolean.class)
                    && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
            attemptParsing |=
                (IngestionEventOneOf9.class.equals(String.class) && token == JsonToken.VALUE_STRING);
          }
        }
        if (attemptParsing) {
          deserialized =
              tree.traverse(jp.getCodec()).readValueAs(IngestionEventOneOf9.class);
          // TODO: there is no validation against JSON schema constraints
          // (min, max, enum, pattern...), this does not perform a strict JSON
          // validation, which means the 'match' count may be higher than it should be.
          match++;
          log.log(Level.FINER, "Input data matches schema 'IngestionEventOneOf9'");
        }
      } catch (Exception e) {
        // deserialization failed, continue
        log.log(Level.FINER, "Input data does not match schema 'IngestionEventOneOf9'", e);
      }

      // Every branch is tried even after an earlier one succeeds, and match counts the successes.
      // Exactly one success is accepted. If the input parses as both IngestionEventOneOf2 and
      // IngestionEventOneOf5, match is 2 and the message reads "2 classes match result, expected
      // 1". Input that fits no branch gives 0. Since deserialized holds the last successful parse,
      // it is the single matching branch only when match is 1.
      if (match == 1) {
        // The new wrapper carries only the matched instance. Unknown top-level fields are not
        // copied into additionalProperties, because this deserializer replaces Jackson's bean
        // handling, and with it the @JsonAnySetter path.
        IngestionEvent ret = new IngestionEvent();
        ret.setActualInstance(deserialized);
        return ret;
      }
      throw new IOException(
          String.format(
              Locale.ROOT,
              "Failed deserialization for IngestionEvent: %d classes match"
                  + " result, expected 1",
              match));
    }

    /**
     * Handle deserialization of the 'null' value.
     *
     * @param ctxt
     * @return
     */
    @Override
    public IngestionEvent getNullValue(DeserializationContext ctxt) throws JsonMappingException {
      // A JSON null is rejected here instead of becoming a null IngestionEvent or a wrapper with
      // no instance.
      throw new JsonMappingException(ctxt.getParser(), "IngestionEvent cannot be null");
    }
  }

  // store a list of schema names defined in oneOf
  public static final Map<String, Class<?>> schemas = new HashMap<String, Class<?>>();

  /**
   * Every constructor passes the same two arguments to the superclass. Two wrappers can therefore
   * differ only in their instance and their additional properties. The no-arg form, used by the
   * deserializer, starts with no instance set.
   */
  public IngestionEvent() {
    super("oneOf", Boolean.FALSE);
  }
  /**
   * This map is initialised after the superclass constructor returns. Code running inside that
   * constructor would see it as null.
   */
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();

  static {
    // Each key is the simple name of its class. This static map is filled once when the class
    // loads and is shared by every instance.
    schemas.put("IngestionEventOneOf", IngestionEventOneOf.class);
    schemas.put("IngestionEventOneOf1", IngestionEventOneOf1.class);
    schemas.put("IngestionEventOneOf2", IngestionEventOneOf2.class);
    schemas.put("IngestionEventOneOf3", IngestionEventOneOf3.class);
    schemas.put("IngestionEventOneOf4", IngestionEventOneOf4.class);
    schemas.put("IngestionEventOneOf5", IngestionEventOneOf5.class);
    schemas.put("IngestionEventOneOf6", IngestionEventOneOf6.class);
    schemas.put("IngestionEventOneOf7", IngestionEventOneOf7.class);
    schemas.put("IngestionEventOneOf8", IngestionEventOneOf8.class);
    schemas.put("IngestionEventOneOf9", IngestionEventOneOf9.class);
  }

  @JsonAnySetter
  public IngestionEvent putAdditionalProperty(String key, Object value) {
    // A repeated key overwrites the earlier value. The wrapper itself is returned so calls can be
    // chained.
    this.additionalProperties.put(key, value);
    return this;
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // The live map is returned, so changes to it alter this object's equality and hash code.
    return this.additionalProperties;
  }

  public Optional<Object> getAdditionalProperty(String key) {
    // An empty Optional means either that the key is absent or that it was stored with a null
    // value. The two cases cannot be told apart here.
    return Optional.ofNullable(this.additionalProperties.get(key));
  }

  @Override
  public boolean equals(Object o) {
    // The superclass comparison comes first and short-circuits the cast. After it, the
    // extra-property maps must also be equal.
    return super.equals(o)
        && Objects.equals(this.additionalProperties, ((IngestionEvent) o).additionalProperties);
  }

  @Override
  public int hashCode() {
    // The hash covers the instance, the two superclass values and the extra properties, which
    // matches what equals compares.
    return Objects.hash(getActualInstance(), isNullable(), getSchemaType(), this.additionalProperties);
  }

  /**
   * The typed constructors go through the checking setActualInstance override, so they cannot
   * store a value of the wrong branch type.
   */
  public IngestionEvent(IngestionEventOneOf o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf1 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf2 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf3 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf4 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf5 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf6 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf7 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf8 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  public IngestionEvent(IngestionEventOneOf9 o) {
    super("oneOf", Boolean.FALSE);
    setActualInstance(o);
  }

  @Override
  public Map<String, Class<?>> getSchemas() {
    // The shared static map is returned itself. Changes made through it are seen by every
    // IngestionEvent and by later calls.
    return IngestionEvent.schemas;
  }

  /**
   * Set the instance that matches the oneOf child schema, check the instance parameter is valid
   * against the oneOf child schemas: IngestionEventOneOf, IngestionEventOneOf1, IngestionEventOneOf2,
   * IngestionEventOneOf3, IngestionEventOneOf4, IngestionEventOneOf5, IngestionEventOneOf6, IngestionEventOneOf7,
   * IngestionEventOneOf8, IngestionEventOneOf9
   *
   * <p>It could be an instance of the 'oneOf' schemas. The oneOf child schemas may themselves be a
   * composed schema (allOf, anyOf, oneOf).
   */
  @Override
  public void setActualInstance(Object instance) {
    // The checks run in a fixed order and the first assignable type wins, so subclasses of a
    // branch type are accepted too. A null instance throws NullPointerException at getClass()
    // before any check. Any other type reaches the RuntimeException below, and the stored instance
    // is left unchanged.
    if (IngestionEventOneOf.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf1.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf2.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf3.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf4.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf5.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf6.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf7.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf8.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    if (IngestionEventOneOf9.class.isAssignableFrom(instance.getClass())) {
      super.setActualInstance(instance);
      return;
    }

    throw new RuntimeException(
        "Invalid instance type. Must be IngestionEventOneOf, IngestionEventOneOf1,"
            + " IngestionEventOneOf2, IngestionEventOneOf3, IngestionEventOneOf4, IngestionEventOneOf5,"
            + " IngestionEventOneOf6, IngestionEventOneOf7, IngestionEventOneOf8, IngestionEventOneOf9");
  }

  /**
   * Get the actual instance, which can be the following: IngestionEventOneOf, IngestionEventOneOf1,
   * IngestionEventOneOf2, IngestionEventOneOf3, IngestionEventOneOf4, IngestionEventOneOf5, IngestionEventOneOf6,
   * IngestionEventOneOf7, IngestionEventOneOf8, IngestionEventOneOf9
   *
   * @return The actual instance (IngestionEventOneOf, IngestionEventOneOf1, IngestionEventOneOf2,
   *     IngestionEventOneOf3, IngestionEventOneOf4, IngestionEventOneOf5, IngestionEventOneOf6, IngestionEventOneOf7,
   *     IngestionEventOneOf8, IngestionEventOneOf9)
   */
  @Override
  public Object getActualInstance() {
    // This returns whichever branch object was stored last, either by a constructor, by
    // setActualInstance or by the deserializer.
    return super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf`. If the actual instance is not `IngestionEventOneOf`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf`
   */
  public IngestionEventOneOf getIngestionEventOneOf() throws ClassCastException {
    // This is a plain cast. It throws ClassCastException when a different branch is stored, so
    // check the type of getActualInstance() first when the branch is not known.
    return (IngestionEventOneOf) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf1`. If the actual instance is not `IngestionEventOneOf1`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf1`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf1`
   */
  public IngestionEventOneOf1 getIngestionEventOneOf1() throws ClassCastException {
    return (IngestionEventOneOf1) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf2`. If the actual instance is not `IngestionEventOneOf2`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf2`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf2`
   */
  public IngestionEventOneOf2 getIngestionEventOneOf2() throws ClassCastException {
    return (IngestionEventOneOf2) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf3`. If the actual instance is not `IngestionEventOneOf3`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf3`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf3`
   */
  public IngestionEventOneOf3 getIngestionEventOneOf3() throws ClassCastException {
    return (IngestionEventOneOf3) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf4`. If the actual instance is not `IngestionEventOneOf4`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf4`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf4`
   */
  public IngestionEventOneOf4 getIngestionEventOneOf4() throws ClassCastException {
    return (IngestionEventOneOf4) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf5`. If the actual instance is not `IngestionEventOneOf5`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf5`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf5`
   */
  public IngestionEventOneOf5 getIngestionEventOneOf5() throws ClassCastException {
    return (IngestionEventOneOf5) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf6`. If the actual instance is not `IngestionEventOneOf6`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf6`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf6`
   */
  public IngestionEventOneOf6 getIngestionEventOneOf6() throws ClassCastException {
    return (IngestionEventOneOf6) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf7`. If the actual instance is not `IngestionEventOneOf7`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf7`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf7`
   */
  public IngestionEventOneOf7 getIngestionEventOneOf7() throws ClassCastException {
    return (IngestionEventOneOf7) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf8`. If the actual instance is not `IngestionEventOneOf8`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf8`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf8`
   */
  public IngestionEventOneOf8 getIngestionEventOneOf8() throws ClassCastException {
    return (IngestionEventOneOf8) super.getActualInstance();
  }

  /**
   * Get the actual instance of `IngestionEventOneOf9`. If the actual instance is not `IngestionEventOneOf9`,
   * the ClassCastException will be thrown.
   *
   * @return The actual instance of `IngestionEventOneOf9`
   * @throws ClassCastException if the instance is not `IngestionEventOneOf9`
   */
  public IngestionEventOneOf9 getIngestionEventOneOf9() throws ClassCastException {
    return (IngestionEventOneOf9) super.getActualInstance();
  }
}
