/*
 * Wraps a usage value that must be exactly one of three shapes: a map of string keys to integer
 * values, an OpenAICompletionUsageSchema, or an OpenAIResponseUsageSchema. On input, the nested
 * deserializer reads the JSON into a tree once and tries each candidate type in turn, counting how
 * many parse. It returns a wrapper only when exactly one parses. On output, the nested serializer
 * writes only the held value, so the wrapper adds no layer to the JSON. setActualInstance limits
 * what may be held, the typed getters cast it back, and the static schemas map names the three
 * candidates returned by getSchemas.
 */
package com.welririx.api.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.TypeReference;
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

@JsonDeserialize(
        using = UsageDetails.UsageDetailsDeserializer.class)
@JsonSerialize(using = UsageDetails.UsageDetailsSerializer.class)
public class UsageDetails extends AbstractOpenApiSchema {
    /**
     * Logs only at FINER, recording which candidate matched or failed; on failure the cause is
     * attached.
     */
    private static final Logger log =
            Logger.getLogger(UsageDetails.class.getName());

    public static class UsageDetailsSerializer extends StdSerializer<UsageDetails> {
        /**
         * The class argument goes to StdSerializer as the handled type; the no-argument form
         * passes null.
         */
        public UsageDetailsSerializer(Class<UsageDetails> t) {
            super(t);
        }

        public UsageDetailsSerializer() {
            this(null);
        }

        @Override
        public void serialize(
                UsageDetails value,
                JsonGenerator jgen,
                SerializerProvider provider)
                throws IOException, JsonProcessingException {
            // Delegates to the generator, so the held value's own serializer runs. A wrapper
            // holding a map comes out as a plain JSON object, and entries in additionalProperties
            // are not written here.
            jgen.writeObject(value.getActualInstance());
        }
    }

    public static class UsageDetailsDeserializer extends StdDeserializer<UsageDetails> {
        public UsageDetailsDeserializer() {
            // Jackson creates deserializers named in @JsonDeserialize through this no-argument
            // constructor, which fixes the handled type to UsageDetails.
            this(UsageDetails.class);
        }

        public UsageDetailsDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public UsageDetails deserialize(
                JsonParser jp, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            // The input is read into a tree once because the parser stream can be consumed only
            // once. Each candidate then re-reads its own fresh traversal of that tree.
            JsonNode tree = ctxt.readTree(jp);
            Object deserialized = null;
            // The coercion flag is read here but only consulted for candidates that are scalar
            // wrapper types.
            boolean typeCoercion =
                    ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
            // Counts the candidates whose parse returned without an exception; it decides the
            // outcome at the end.
            int match = 0;
            // The first token of the input, e.g. START_OBJECT for a JSON object, lets scalar
            // candidates be matched against the kind of input.
            JsonToken token = tree.traverse(jp.getCodec()).nextToken();
            // deserialize Map<String, Integer>
            try {
                // Map is none of the listed scalar wrapper classes, so the condition below is
                // false and attemptParsing stays true.
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (Map.class.equals(Integer.class)
                                || Map.class.equals(Long.class)
                                || Map.class.equals(Float.class)
                                || Map.class.equals(Double.class)
                                || Map.class.equals(Boolean.class)
                                || Map.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        // For a scalar candidate with coercion off, parsing is allowed only when
                        // the first token fits the type, e.g. VALUE_NUMBER_INT for Integer or
                        // Long, or VALUE_TRUE or VALUE_FALSE for Boolean.
                        attemptParsing |=
                                ((Map.class.equals(Integer.class)
                                                        || Map.class.equals(
                                                                Long.class))
                                                && token == JsonToken.VALUE_NUMBER_INT)
                                        || ((Map.class.equals(Float.class)
                                                        || Map.class.equals(
                                                                Double.class))
                                                && token == JsonToken.VALUE_NUMBER_FLOAT)
                                        || (Map.class.equals(Boolean.class)
                                                && (token
                                                                == JsonToken.VALUE_FALSE
                                                        || token
                                                                == JsonToken
                                                                        .VALUE_TRUE))
                                        || (Map.class.equals(String.class)
                                                && token
                                                        == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // The TypeReference keeps the generic arguments, so values are bound as
                    // Integer and a value such as "abc" makes this throw. The assignment happens
                    // only after a successful read, so a failed candidate never overwrites an
                    // earlier result.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(new TypeReference<Map<String, Integer>>() {});
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    // Logged only after match has been incremented, so the message reflects a
                    // parse that returned.
                    log.log(
                            Level.FINER,
                            "Input data matches schema 'Map<String, Integer>'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(
                        Level.FINER,
                        "Input data does not match schema 'Map<String, Integer>'",
                        e);
            }
            // deserialize OpenAICompletionUsageSchema
            try {
                // The same guard applies to OpenAICompletionUsageSchema. It is not a scalar
                // wrapper class either, so parsing is attempted whatever the token.
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (OpenAICompletionUsageSchema.class.equals(Integer.class)
                                || OpenAICompletionUsageSchema.class.equals(Long.class)
                                || OpenAICompletionUsageSchema.class.equals(Float.class)
                                || OpenAICompletionUsageSchema.class.equals(Double.class)
                                || OpenAICompletionUsageSchema.class.equals(Boolean.class)
                                || OpenAICompletionUsageSchema.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |=
                                ((OpenAICompletionUsageSchema.class.equals(
                                                                Integer.class)
                                                        || OpenAICompletionUsageSchema.class
                                                                .equals(Long.class))
                                                && token == JsonToken.VALUE_NUMBER_INT)
                                        || ((OpenAICompletionUsageSchema.class.equals(
                                                                Float.class)
                                                        || OpenAICompletionUsageSchema.class
                                                                .equals(Double.class))
                                                && token == JsonToken.VALUE_NUMBER_FLOAT)
                                        || (OpenAICompletionUsageSchema.class.equals(
                                                        Boolean.class)
                                                && (token
                                                                == JsonToken.VALUE_FALSE
                                                        || token
                                                                == JsonToken
                                                                        .VALUE_TRUE))
                                        || (OpenAICompletionUsageSchema.class.equals(String.class)
                                                && token
                                                        == JsonToken
                                                                .VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // The outcome depends on OpenAICompletionUsageSchema's own Jackson mapping.
                    // Any exception, not only a mapping error, is caught below and counted as no
                    // match.
                    deserialized =
                            tree.traverse(jp.getCodec())
                                    .readValueAs(
                                            OpenAICompletionUsageSchema.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(
                            Level.FINER,
                            "Input data matches schema 'OpenAICompletionUsageSchema'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(
                        Level.FINER,
                        "Input data does not match schema 'OpenAICompletionUsageSchema'",
                        e);
            }
            // deserialize OpenAIResponseUsageSchema
            try {
                // The same guard applies to OpenAIResponseUsageSchema, so this third candidate is
                // also always tried.
                boolean attemptParsing = true;
                // ensure that we respect type coercion as set on the client ObjectMapper
                if (OpenAIResponseUsageSchema.class.equals(Integer.class)
                                || OpenAIResponseUsageSchema.class.equals(Long.class)
                                || OpenAIResponseUsageSchema.class.equals(Float.class)
                                || OpenAIResponseUsageSchema.class.equals(Double.class)
                                || OpenAIResponseUsageSchema.class.equals(Boolean.class)
                                || OpenAIResponseUsageSchema.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |=
                                ((OpenAIResponseUsageSchema.class.equals(
                                                                Integer.class)
                                                        || OpenAIResponseUsageSchema.class
                                                                .equals(Long.class))
                                                && token == JsonToken.VALUE_NUMBER_INT)
                                        || ((OpenAIResponseUsageSchema.class.equals(
                                                                Float.class)
                                                        || OpenAIResponseUsageSchema.class
                                                                .equals(Double.class))
                                                && token == JsonToken.VALUE_NUMBER_FLOAT)
                                        || (OpenAIResponseUsageSchema.class.equals(
                                                        Boolean.class)
                                                && (token
                                                                == JsonToken.VALUE_FALSE
                                                        || token
                                                                == JsonToken
                                                                        .VALUE_TRUE))
                                        || (OpenAIResponseUsageSchema.class.equals(String.class)
                                                && token
                                                        == JsonToken
                                                                .VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // A success here replaces any value stored by an earlier candidate. A non-null
                    // result can only be returned when match ends at 1, in which case deserialized
                    // holds that single match.
                    deserialized =
                            tree.traverse(jp.getCodec())
                                    .readValueAs(
                                            OpenAIResponseUsageSchema.class);
                    // TODO: there is no validation against JSON schema constraints
                    // (min, max, enum, pattern...), this does not perform a strict JSON
                    // validation, which means the 'match' count may be higher than it should be.
                    match++;
                    log.log(
                            Level.FINER,
                            "Input data matches schema 'OpenAIResponseUsageSchema'");
                }
            } catch (Exception e) {
                // deserialization failed, continue
                log.log(
                        Level.FINER,
                        "Input data does not match schema 'OpenAIResponseUsageSchema'",
                        e);
            }

            // Exactly one match is required. Input that parses as both the map and a schema gives
            // match 2, input that parses as none gives 0, and both cases reach the exception
            // below.
            if (match == 1) {
                // The value is set through setActualInstance, so the runtime type check is applied
                // again to the parsed value.
                UsageDetails ret = new UsageDetails();
                ret.setActualInstance(deserialized);
                return ret;
            }
            // Locale.ROOT keeps the count's formatting independent of the default locale, e.g. "2
            // classes match result, expected 1".
            throw new IOException(
                    String.format(
                            Locale.ROOT,
                            "Failed deserialization for UsageDetails: %d classes match result, expected 1",
                            match));
        }

        /** Handle deserialization of the 'null' value. */
        @Override
        public UsageDetails getNullValue(DeserializationContext ctxt)
                throws JsonMappingException {
            // A JSON null for this type fails with a mapping error instead of yielding a null
            // field.
            throw new JsonMappingException(
                    ctxt.getParser(), "UsageDetails cannot be null");
        }
    }

    /**
     * A single public map, static and mutable, shared by all instances. It is keyed by a readable
     * type name and filled once in the static block below.
     */
    public static final Map<String, Class<?>> schemas =
            new HashMap<String, Class<?>>();

    public UsageDetails() {
        // Passes the "oneOf" kind and Boolean.FALSE to the base constructor. No value is held
        // until setActualInstance is called.
        super("oneOf", Boolean.FALSE);
    }

    /**
     * Undeclared properties collected by key. The custom deserializer above never calls
     * putAdditionalProperty, so entries arrive only through direct calls.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    static {
        // Generic types are erased, so the raw Map class is stored and the key spells out the
        // intended key and value types.
        schemas.put("Map<String, Integer>", Map.class);
        schemas.put(
                "OpenAICompletionUsageSchema",
                OpenAICompletionUsageSchema.class);
        schemas.put(
                "OpenAIResponseUsageSchema",
                OpenAIResponseUsageSchema.class);
    }

    @JsonAnySetter
    public UsageDetails putAdditionalProperty(String key, Object value) {
        // HashMap put replaces the value when the key already exists; the method returns this so
        // calls can be chained.
        this.additionalProperties.put(key, value);
        return this;
    }

    // here, we assume additionalProperties only contains serializable types.
    @JsonAnyGetter
    public Map<String,Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so a caller's changes affect equals and hashCode.
        return this.additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        // Returns an empty Optional both for an absent key and for a key mapped to null.
        return Optional.ofNullable(this.additionalProperties.get(key));
    }


    @Override
    public boolean equals(Object o) {
        // Because && short-circuits, the cast to UsageDetails runs only after super.equals has
        // returned true.
        return super.equals(o)
                && Objects.equals(this.additionalProperties, ((UsageDetails) o).additionalProperties);
    }

    @Override
    public int hashCode() {
        // Combines the held value, the nullable flag, the schema type and the extra properties
        // into one hash.
        return Objects.hash(
                getActualInstance(),
                isNullable(),
                getSchemaType(),
                this.additionalProperties);
    }

    /**
     * Each typed constructor sets the "oneOf" kind and then stores its argument through
     * setActualInstance, so the same type check runs as for a later set.
     */
    public UsageDetails(Map<String, Integer> o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public UsageDetails(OpenAICompletionUsageSchema o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public UsageDetails(OpenAIResponseUsageSchema o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        // Returns the shared static map itself, so changes made through it are seen by every
        // instance.
        return UsageDetails.schemas;
    }

    /**
     * Set the instance that matches the oneOf child schema, check the instance parameter
     * valid against the oneOf child schemas: Map<String, Integer>, OpenAICompletionUsageSchema,
     * OpenAIResponseUsageSchema
     *
     * <p>It could be an instance of the 'oneOf' schemas. The oneOf child schemas may themselves be
     * a composed schema (allOf, anyOf, oneOf).
     */
    @Override
    public void setActualInstance(Object instance) {
        // Checks run in declaration order, and a null instance fails at getClass with a
        // NullPointerException. Any Map implementation is accepted, e.g. HashMap or TreeMap, and
        // its key and value types cannot be checked at runtime.
        if (Map.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        // isAssignableFrom also accepts subclasses of OpenAICompletionUsageSchema, not only the
        // exact class.
        if (OpenAICompletionUsageSchema.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        // As above, subclasses of OpenAIResponseUsageSchema pass this check too.
        if (OpenAIResponseUsageSchema.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        // Reached by any other type, e.g. a String or an Integer, and leaves the held value
        // unchanged.
        throw new RuntimeException(
                "Invalid instance type. Must be Map<String, Integer>, OpenAICompletionUsageSchema, OpenAIResponseUsageSchema");
    }

    /**
     * Get the actual instance, which can be the following: Map<String, Integer>, OpenAICompletionUsageSchema,
     * OpenAIResponseUsageSchema
     *
     * @return The actual instance (Map<String, Integer>, OpenAICompletionUsageSchema, OpenAIResponseUsageSchema)
     */
    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `Map<String, Integer>`. If the actual instance is not
     * `Map<String, Integer>`, the ClassCastException will be thrown.
     *
     * @return The actual instance of `Map<String, Integer>`
     * @throws ClassCastException if the instance is not `Map<String, Integer>`
     */
    public Map<String, Integer> getMap() throws ClassCastException {
        // The cast is unchecked for the generic arguments. A held Map of another element type is
        // returned without error and fails only when an element is used as an Integer.
        return (Map<String, Integer>) super.getActualInstance();
    }

    /**
     * Get the actual instance of `OpenAICompletionUsageSchema`. If the actual instance is not
     * `OpenAICompletionUsageSchema`, the ClassCastException will be thrown.
     *
     * @return The actual instance of `OpenAICompletionUsageSchema`
     * @throws ClassCastException if the instance is not `OpenAICompletionUsageSchema`
     */
    public OpenAICompletionUsageSchema getOpenAICompletionUsageSchema()
            throws ClassCastException {
        // Throws ClassCastException when the held value is a Map or an OpenAIResponseUsageSchema.
        return (OpenAICompletionUsageSchema) super.getActualInstance();
    }

    /**
     * Get the actual instance of `OpenAIResponseUsageSchema`. If the actual instance is not
     * `OpenAIResponseUsageSchema`, the ClassCastException will be thrown.
     *
     * @return The actual instance of `OpenAIResponseUsageSchema`
     * @throws ClassCastException if the instance is not `OpenAIResponseUsageSchema`
     */
    public OpenAIResponseUsageSchema getOpenAIResponseUsageSchema()
            throws ClassCastException {
        // Throws ClassCastException when the held value is a Map or an
        // OpenAICompletionUsageSchema.
        return (OpenAIResponseUsageSchema) super.getActualInstance();
    }
}
