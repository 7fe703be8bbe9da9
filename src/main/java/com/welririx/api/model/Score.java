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
 * Wrapper that holds exactly one of five variants. On input it tries every variant and keeps the
 * result only when exactly one of them parses. On output it writes only the held variant.
 */
@JsonDeserialize(using = Score.ScoreDeserializer.class)
@JsonSerialize(using = Score.ScoreSerializer.class)
public class Score extends AbstractOpenApiSchema {
    private static final Logger log = Logger.getLogger(Score.class.getName());

    public static class ScoreSerializer extends StdSerializer<Score> {
        public ScoreSerializer(Class<Score> t) {
            super(t);
        }

        public ScoreSerializer() {
            this(null);
        }

        @Override
        public void serialize(Score value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException, JsonProcessingException {
            // Only the held variant is written, so the wrapper adds no JSON level of its own.
            // Entries in additionalProperties are never emitted by this serializer.
            jgen.writeObject(value.getActualInstance());
        }
    }

    public static class ScoreDeserializer extends StdDeserializer<Score> {
        public ScoreDeserializer() {
            this(Score.class);
        }

        public ScoreDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public Score deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            // The input is read into a tree once, because the parser can be consumed only once.
            // Each variant then gets a fresh traversal of the same tree.
            JsonNode tree = ctxt.readTree(jp);
            Object deserialized = null;
            // The coercion setting only matters for the boxed scalar types checked below.
            boolean typeCoercion = ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
            int match = 0;
            // The first token of the input decides whether a scalar variant may be tried without
            // coercion.
            JsonToken token = tree.traverse(jp.getCodec()).nextToken();
            // deserialize ScoreOneOf
            try {
                boolean attemptParsing = true;
                // These checks apply only when the variant class is a boxed scalar or String. For
                // any other class, parsing is always attempted.
                if (ScoreOneOf.class.equals(Integer.class)
                        || ScoreOneOf.class.equals(Long.class)
                        || ScoreOneOf.class.equals(Float.class)
                        || ScoreOneOf.class.equals(Double.class)
                        || ScoreOneOf.class.equals(Boolean.class)
                        || ScoreOneOf.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing && (ScoreOneOf.class.equals(Integer.class) || ScoreOneOf.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && (ScoreOneOf.class.equals(Float.class) || ScoreOneOf.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE)) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf.class.equals(String.class) && token == JsonToken.VALUE_STRING) {
                        attemptParsing = true;
                    }
                }
                if (attemptParsing) {
                    // Each success overwrites the previous result. That is harmless because more
                    // than one success is rejected after the loop.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(ScoreOneOf.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    // A failed parse throws, is caught below and leaves match unchanged, so one
                    // failing variant never stops the others being tried.
                    log.log(Level.FINER, "Input data matches schema 'ScoreOneOf'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'ScoreOneOf'", e);
            }
            // deserialize ScoreOneOf1
            try {
                boolean attemptParsing = true;
                if (ScoreOneOf1.class.equals(Integer.class)
                        || ScoreOneOf1.class.equals(Long.class)
                        || ScoreOneOf1.class.equals(Float.class)
                        || ScoreOneOf1.class.equals(Double.class)
                        || ScoreOneOf1.class.equals(Boolean.class)
                        || ScoreOneOf1.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing && (ScoreOneOf1.class.equals(Integer.class) || ScoreOneOf1.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && (ScoreOneOf1.class.equals(Float.class) || ScoreOneOf1.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf1.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE)) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf1.class.equals(String.class) && token == JsonToken.VALUE_STRING) {
                        attemptParsing = true;
                    }
                }
                if (attemptParsing) {
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(ScoreOneOf1.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'ScoreOneOf1'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'ScoreOneOf1'", e);
            }
            // deserialize ScoreOneOf2
            try {
                boolean attemptParsing = true;
                if (ScoreOneOf2.class.equals(Integer.class)
                        || ScoreOneOf2.class.equals(Long.class)
                        || ScoreOneOf2.class.equals(Float.class)
                        || ScoreOneOf2.class.equals(Double.class)
                        || ScoreOneOf2.class.equals(Boolean.class)
                        || ScoreOneOf2.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing && (ScoreOneOf2.class.equals(Integer.class) || ScoreOneOf2.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && (ScoreOneOf2.class.equals(Float.class) || ScoreOneOf2.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf2.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE)) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf2.class.equals(String.class) && token == JsonToken.VALUE_STRING) {
                        attemptParsing = true;
                    }
                }
                if (attemptParsing) {
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(ScoreOneOf2.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'ScoreOneOf2'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'ScoreOneOf2'", e);
            }
            // deserialize ScoreOneOf3
            try {
                boolean attemptParsing = true;
                if (ScoreOneOf3.class.equals(Integer.class)
                        || ScoreOneOf3.class.equals(Long.class)
                        || ScoreOneOf3.class.equals(Float.class)
                        || ScoreOneOf3.class.equals(Double.class)
                        || ScoreOneOf3.class.equals(Boolean.class)
                        || ScoreOneOf3.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing && (ScoreOneOf3.class.equals(Integer.class) || ScoreOneOf3.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && (ScoreOneOf3.class.equals(Float.class) || ScoreOneOf3.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf3.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE)) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf3.class.equals(String.class) && token == JsonToken.VALUE_STRING) {
                        attemptParsing = true;
                    }
                }
                if (attemptParsing) {
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(ScoreOneOf3.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'ScoreOneOf3'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'ScoreOneOf3'", e);
            }
            // deserialize ScoreOneOf4
            try {
                boolean attemptParsing = true;
                if (ScoreOneOf4.class.equals(Integer.class)
                        || ScoreOneOf4.class.equals(Long.class)
                        || ScoreOneOf4.class.equals(Float.class)
                        || ScoreOneOf4.class.equals(Double.class)
                        || ScoreOneOf4.class.equals(Boolean.class)
                        || ScoreOneOf4.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing && (ScoreOneOf4.class.equals(Integer.class) || ScoreOneOf4.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && (ScoreOneOf4.class.equals(Float.class) || ScoreOneOf4.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf4.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE)) {
                        attemptParsing = true;
                    }
                    if (!attemptParsing && ScoreOneOf4.class.equals(String.class) && token == JsonToken.VALUE_STRING) {
                        attemptParsing = true;
                    }
                }
                if (attemptParsing) {
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(ScoreOneOf4.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'ScoreOneOf4'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'ScoreOneOf4'", e);
            }

            // Exactly one variant must parse. If none parses, or several do, an IOException is
            // thrown. For example, if ScoreOneOf and ScoreOneOf2 both accept the input, match is 2
            // and the message says "2 classes match result, expected 1". Such overlaps are more
            // likely because no schema constraints are checked.
            if (match == 1) {
                Score ret = new Score();
                ret.setActualInstance(deserialized);
                return ret;
            }
            throw new IOException(
                    String.format(Locale.ROOT, "Failed deserialization for Score: %d classes match result, expected 1", match));
        }

        /**
         * Handle deserialization of the 'null' value.
         */
        @Override
        public Score getNullValue(DeserializationContext ctxt) throws JsonMappingException {
            // A JSON null is rejected rather than becoming an empty wrapper.
            throw new JsonMappingException(ctxt.getParser(), "Score cannot be null");
        }
    }

    // store a list of schema names defined in oneOf
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    /**
     * A wrapper made here holds no instance until setActualInstance is called, so the typed
     * getters return null on it.
     */
    public Score() {
        super("oneOf", Boolean.FALSE);
    }
    /**
     * The custom serializer and deserializer bypass the any-setter and any-getter. This map is
     * filled only by direct calls to putAdditionalProperty.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    static {
        // Each key is the simple name of the variant class it maps to.
        schemas.put("ScoreOneOf", ScoreOneOf.class);
        schemas.put("ScoreOneOf1", ScoreOneOf1.class);
        schemas.put("ScoreOneOf2", ScoreOneOf2.class);
        schemas.put("ScoreOneOf3", ScoreOneOf3.class);
        schemas.put("ScoreOneOf4", ScoreOneOf4.class);
    }

    @JsonAnySetter
    public Score putAdditionalProperty(String key, Object value) {
        // A repeated key replaces the earlier value. Returns this for chaining.
        this.additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes made through it alter this wrapper and its equality.
        return this.additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Gives an empty Optional both when the key is absent and when the stored value is null.
        return Optional.ofNullable(this.additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        // The cast runs only when super.equals returns true, because && short-circuits.
        return super.equals(o) && Objects.equals(this.additionalProperties, ((Score) o).additionalProperties);
    }

    @Override
    public int hashCode() {
        // Hashes the held instance, the two values passed to the super constructor, and the extra
        // properties.
        return Objects.hash(getActualInstance(), isNullable(), getSchemaType(), additionalProperties);
    }

    /**
     * Each typed constructor fixes the variant at compile time. It still goes through
     * setActualInstance, so null is rejected.
     */
    public Score(ScoreOneOf o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public Score(ScoreOneOf1 o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public Score(ScoreOneOf2 o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public Score(ScoreOneOf3 o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public Score(ScoreOneOf4 o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return Score.schemas;
    }

    /**
     * Set the instance that matches the oneOf child schema, check
     * the instance parameter is valid against the oneOf child schemas:
     * ScoreOneOf, ScoreOneOf1, ScoreOneOf2, ScoreOneOf3, ScoreOneOf4
     *
     * It could be an instance of the 'oneOf' schemas.
     * The oneOf child schemas may themselves be a composed schema (allOf, anyOf, oneOf).
     */
    @Override
    public void setActualInstance(Object instance) {
        // A null instance fails here with a NullPointerException from getClass(). Subclasses of a
        // variant are accepted, and the first matching check wins.
        if (ScoreOneOf.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        if (ScoreOneOf1.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        if (ScoreOneOf2.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        if (ScoreOneOf3.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        if (ScoreOneOf4.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        // Any type other than the five variants is refused with an unchecked exception, and the
        // held instance stays as it was.
        throw new RuntimeException("Invalid instance type. Must be ScoreOneOf, ScoreOneOf1, ScoreOneOf2, ScoreOneOf3, ScoreOneOf4");
    }

    /**
     * Get the actual instance, which can be the following:
     * ScoreOneOf, ScoreOneOf1, ScoreOneOf2, ScoreOneOf3, ScoreOneOf4
     *
     * @return The actual instance (ScoreOneOf, ScoreOneOf1, ScoreOneOf2, ScoreOneOf3, ScoreOneOf4)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `ScoreOneOf`. If the actual instance is not `ScoreOneOf`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `ScoreOneOf`
     * @throws ClassCastException if the instance is not `ScoreOneOf`
     */
    public ScoreOneOf getScoreOneOf() throws ClassCastException {
        // If no instance was ever set, the cast of null succeeds and this returns null instead of
        // throwing.
        return (ScoreOneOf)super.getActualInstance();
    }

    /**
     * Get the actual instance of `ScoreOneOf1`. If the actual instance is not `ScoreOneOf1`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `ScoreOneOf1`
     * @throws ClassCastException if the instance is not `ScoreOneOf1`
     */
    public ScoreOneOf1 getScoreOneOf1() throws ClassCastException {
        return (ScoreOneOf1)super.getActualInstance();
    }

    /**
     * Get the actual instance of `ScoreOneOf2`. If the actual instance is not `ScoreOneOf2`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `ScoreOneOf2`
     * @throws ClassCastException if the instance is not `ScoreOneOf2`
     */
    public ScoreOneOf2 getScoreOneOf2() throws ClassCastException {
        return (ScoreOneOf2)super.getActualInstance();
    }

    /**
     * Get the actual instance of `ScoreOneOf3`. If the actual instance is not `ScoreOneOf3`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `ScoreOneOf3`
     * @throws ClassCastException if the instance is not `ScoreOneOf3`
     */
    public ScoreOneOf3 getScoreOneOf3() throws ClassCastException {
        return (ScoreOneOf3)super.getActualInstance();
    }

    /**
     * Get the actual instance of `ScoreOneOf4`. If the actual instance is not `ScoreOneOf4`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `ScoreOneOf4`
     * @throws ClassCastException if the instance is not `ScoreOneOf4`
     */
    public ScoreOneOf4 getScoreOneOf4() throws ClassCastException {
        return (ScoreOneOf4)super.getActualInstance();
    }

}
