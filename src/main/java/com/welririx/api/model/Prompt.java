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
 * Holds exactly one value, either a PromptOneOf or a PromptOneOf1. The custom serializer and
 * deserializer below replace Jackson's bean handling, so the JSON form is the wrapped value itself
 * with no enclosing object.
 */
@JsonDeserialize(using = Prompt.PromptDeserializer.class)
@JsonSerialize(using = Prompt.PromptSerializer.class)
public class Prompt extends AbstractOpenApiSchema {
    private static final Logger log = Logger.getLogger(Prompt.class.getName());

    public static class PromptSerializer extends StdSerializer<Prompt> {
        public PromptSerializer(Class<Prompt> t) {
            super(t);
        }

        public PromptSerializer() {
            this(null);
        }

        @Override
        public void serialize(Prompt value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
            // Writes only the wrapped value. Entries in additionalProperties are not part of the
            // output.
            jgen.writeObject(value.getActualInstance());
        }
    }

    public static class PromptDeserializer extends StdDeserializer<Prompt> { 
        public PromptDeserializer() {
            this(Prompt.class);
        }

        public PromptDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public Prompt deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
            // The input is buffered as a tree once so each candidate type can be parsed from its
            // own fresh traversal, since the parser itself can be read only once.
            JsonNode tree = ctxt.readTree(jp);
            Object deserialized = null;
            boolean typeCoercion = ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
            int match = 0;
            // First token of the input. It is consulted only by the scalar-type checks that decide
            // whether a candidate is tried without coercion.
            JsonToken token = tree.traverse(jp.getCodec()).nextToken();
            // deserialize PromptOneOf
            try {
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (PromptOneOf.class.equals(Integer.class) || PromptOneOf.class.equals(Long.class) || PromptOneOf.class.equals(Float.class) || PromptOneOf.class.equals(Double.class) || PromptOneOf.class.equals(Boolean.class) || PromptOneOf.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |= ((PromptOneOf.class.equals(Integer.class) || PromptOneOf.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |= ((PromptOneOf.class.equals(Float.class) || PromptOneOf.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |= (PromptOneOf.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
                        attemptParsing |= (PromptOneOf.class.equals(String.class) && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // Any exception from this parse is caught below and counts as no match, so a
                    // failure for one candidate never stops the other from being tried.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(PromptOneOf.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'PromptOneOf'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'PromptOneOf'", e);
            }
            // deserialize PromptOneOf1
            try {
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (PromptOneOf1.class.equals(Integer.class) || PromptOneOf1.class.equals(Long.class) || PromptOneOf1.class.equals(Float.class) || PromptOneOf1.class.equals(Double.class) || PromptOneOf1.class.equals(Boolean.class) || PromptOneOf1.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |= ((PromptOneOf1.class.equals(Integer.class) || PromptOneOf1.class.equals(Long.class)) && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |= ((PromptOneOf1.class.equals(Float.class) || PromptOneOf1.class.equals(Double.class)) && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |= (PromptOneOf1.class.equals(Boolean.class) && (token == JsonToken.VALUE_FALSE || token == JsonToken.VALUE_TRUE));
                        attemptParsing |= (PromptOneOf1.class.equals(String.class) && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // Both candidates are always tried, even after the first succeeds.
                    // deserialized keeps the last success but is used only when exactly one
                    // matched.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(PromptOneOf1.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'PromptOneOf1'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(Level.FINER, "Input data does not match schema 'PromptOneOf1'", e);
            }

            // Exactly one candidate must accept the input. If both parse it, for example an object
            // whose fields satisfy both types, match is 2 and the input is rejected just as when
            // neither parses (match 0).
            if (match == 1) {
                Prompt ret = new Prompt();
                ret.setActualInstance(deserialized);
                return ret;
            }
            // Locale.ROOT keeps the message format independent of the default locale.
            throw new IOException(String.format(Locale.ROOT, "Failed deserialization for Prompt: %d classes match result, expected 1", match));
        }

        /**
        * Handle deserialization of the 'null' value.
        */
        @Override
        public Prompt getNullValue(DeserializationContext ctxt) throws JsonMappingException {
            // A JSON null is rejected instead of yielding a null Prompt.
            throw new JsonMappingException(ctxt.getParser(), "Prompt cannot be null");
        }
    }

    // store the schemas defined in oneOf by name
    public static final Map<String, Class<?>> schemas = new HashMap<String, Class<?>>();

    /**
     * Leaves the wrapped value unset. The deserializer fills it through setActualInstance before
     * returning.
     */
    public Prompt() {
        super("oneOf", Boolean.FALSE);
    }
    // store additional fields in a HashMap
    private Map<String, Object> additionalProperties = new HashMap<>();

    static {
        // Filled once at class load. getSchemas returns this same shared map to every instance.
        schemas.put("PromptOneOf", PromptOneOf.class);
        schemas.put("PromptOneOf1", PromptOneOf1.class);
    }

    /**
     * Allows setting arbitrary additional properties
     * @param key the name of the additional property
     * @param value the value of the additional property 
     * @return reference to `this` instance, allowing for method chaining
     */
     @JsonAnySetter
     public Prompt putAdditionalProperty(final String key, final Object value) {
        // Stored on the wrapper, not on the wrapped value. PromptSerializer never writes these
        // entries.
        this.additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(final String key) {
        return Optional.ofNullable(this.additionalProperties.get(key));
    }

    // an equality check that checks both the parent class and additional properties
    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(this.additionalProperties, ((Prompt)o).additionalProperties);
    }

    // an hash method that combines both the parent class and additional properties
    @Override
    public int hashCode() {
        return Objects.hash(this.getActualInstance(), this.isNullable(), this.getSchemaType(), this.additionalProperties);
    }

    /**
     * The typed constructors still go through setActualInstance, so the same type check applies.
     */
    public Prompt(PromptOneOf o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public Prompt(PromptOneOf1 o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return Prompt.schemas;
    }

    /**
     * Set the instance that matches the oneOf child schema, check
     * the instance parameter is valid against the oneOf child schemas:
     * PromptOneOf, PromptOneOf1
     *
     * It could be an instance of the 'oneOf' schemas.
     * The oneOf child schemas may themselves be a composed schema (allOf, anyOf, oneOf).
     */
    @Override
    public void setActualInstance(Object instance) {
        // A null instance fails here with NullPointerException from getClass() before the type
        // checks can reject it.
        if (instance instanceof PromptOneOf || PromptOneOf.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }
        if (instance instanceof PromptOneOf1 || PromptOneOf1.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        // Anything that is neither candidate type nor a subclass of one is rejected.
        throw new RuntimeException("Invalid instance type. Must be PromptOneOf, PromptOneOf1");
    }

    /**
     * Get the actual instance, which can be the following:
     * PromptOneOf, PromptOneOf1
     *
     * @return The actual instance (PromptOneOf, PromptOneOf1)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `PromptOneOf`. If the actual instance is not `PromptOneOf`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `PromptOneOf`
     * @throws ClassCastException if the instance is not `PromptOneOf`
     */
    public PromptOneOf getPromptOneOf() throws ClassCastException {
        return (PromptOneOf)super.getActualInstance();
    }

    /**
     * Get the actual instance of `PromptOneOf1`. If the actual instance is not `PromptOneOf1`,
     * the ClassCastException will be thrown.
     *
     * @return The actual instance of `PromptOneOf1`
     * @throws ClassCastException if the instance is not `PromptOneOf1`
     */
    public PromptOneOf1 getPromptOneOf1() throws ClassCastException {
        return (PromptOneOf1)super.getActualInstance();
    }

}
