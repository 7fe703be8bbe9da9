/*
 * Wraps a value that is either a ChatMessage or a PlaceholderMessage so that one JSON slot can
 * hold either kind. The nested deserializer reads the input into a tree and tries to bind it to
 * each of the two types in turn. It accepts the result only when exactly one binding succeeds. The
 * nested serializer writes just the wrapped value, so no wrapper object appears in the JSON.
 * setActualInstance guards the held value, and the typed getters cast it back.
 */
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

@JsonDeserialize(using = ChatMessageWithPlaceholders.ChatMessageWithPlaceholdersDeserializer.class)
@JsonSerialize(using = ChatMessageWithPlaceholders.ChatMessageWithPlaceholdersSerializer.class)
public class ChatMessageWithPlaceholders extends AbstractOpenApiSchema {
    /**
     * Match results are logged at FINER, so that level must be enabled for this logger to see why
     * input was rejected; the failing binding's exception is attached to its log record.
     */
    private static final Logger log = Logger.getLogger(ChatMessageWithPlaceholders.class.getName());

    public static class ChatMessageWithPlaceholdersSerializer extends StdSerializer<ChatMessageWithPlaceholders> {
        public ChatMessageWithPlaceholdersSerializer(Class<ChatMessageWithPlaceholders> t) {
            super(t);
        }

        public ChatMessageWithPlaceholdersSerializer() {
            this(null);
        }

        @Override
        public void serialize(ChatMessageWithPlaceholders value, JsonGenerator jgen, SerializerProvider provider)
                throws IOException, JsonProcessingException {
            // Delegates to whatever serializer the generator's codec picks for the wrapped
            // object's runtime type, so the output is the ChatMessage or PlaceholderMessage JSON
            // value itself, with no enclosing object.
            jgen.writeObject(value.getActualInstance());
        }
    }

    public static class ChatMessageWithPlaceholdersDeserializer
            extends StdDeserializer<ChatMessageWithPlaceholders> {
        public ChatMessageWithPlaceholdersDeserializer() {
            this(ChatMessageWithPlaceholders.class);
        }

        public ChatMessageWithPlaceholdersDeserializer(Class<?> vc) {
            super(vc);
        }

        @Override
        public ChatMessageWithPlaceholders deserialize(JsonParser jp, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {
            // The whole value is read into a tree first because the parser can be consumed only
            // once. Each candidate type below gets its own fresh parser from tree.traverse,
            // starting again at the root.
            JsonNode tree = ctxt.readTree(jp);
            Object deserialized = null;
            // typeCoercion and token matter only when a candidate type is a boxed number, Boolean
            // or String. Neither ChatMessage nor PlaceholderMessage is one of those classes, so
            // the conditions at 70 and 108 are false and binding to both types is always
            // attempted.
            boolean typeCoercion = ctxt.isEnabled(MapperFeature.ALLOW_COERCION_OF_SCALARS);
            int match = 0;
            JsonToken token = tree.traverse(jp.getCodec()).nextToken();
            try {
                boolean attemptParsing = true;
                if (ChatMessage.class.equals(Integer.class)
                        || ChatMessage.class.equals(Long.class)
                        || ChatMessage.class.equals(Float.class)
                        || ChatMessage.class.equals(Double.class)
                        || ChatMessage.class.equals(Boolean.class)
                        || ChatMessage.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |=
                                ((ChatMessage.class.equals(Integer.class)
                                                || ChatMessage.class.equals(Long.class))
                                        && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |=
                                ((ChatMessage.class.equals(Float.class)
                                                || ChatMessage.class.equals(Double.class))
                                        && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |=
                                (ChatMessage.class.equals(Boolean.class)
                                        && (token == JsonToken.VALUE_FALSE
                                                || token == JsonToken.VALUE_TRUE));
                        attemptParsing |=
                                (ChatMessage.class.equals(String.class)
                                        && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // A binding counts as a match when readValueAs returns without throwing. Any
                    // exception is caught below and leaves match unchanged, and the second
                    // candidate is still tried.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(ChatMessage.class);
                    match++;
                    log.log(Level.FINER, "Input data matches schema 'ChatMessage'");
                }
            } catch (Exception e) {
                log.log(
                        Level.FINER,
                        "Input data does not match schema 'ChatMessage'",
                        e);
            }
            try {
                boolean attemptParsing = true;
                if (PlaceholderMessage.class.equals(Integer.class)
                        || PlaceholderMessage.class.equals(Long.class)
                        || PlaceholderMessage.class.equals(Float.class)
                        || PlaceholderMessage.class.equals(Double.class)
                        || PlaceholderMessage.class.equals(Boolean.class)
                        || PlaceholderMessage.class.equals(String.class)) {
                    attemptParsing = typeCoercion;
                    if (!attemptParsing) {
                        attemptParsing |=
                                ((PlaceholderMessage.class.equals(Integer.class)
                                                || PlaceholderMessage.class.equals(Long.class))
                                        && token == JsonToken.VALUE_NUMBER_INT);
                        attemptParsing |=
                                ((PlaceholderMessage.class.equals(Float.class)
                                                || PlaceholderMessage.class.equals(Double.class))
                                        && token == JsonToken.VALUE_NUMBER_FLOAT);
                        attemptParsing |=
                                (PlaceholderMessage.class.equals(Boolean.class)
                                        && (token == JsonToken.VALUE_FALSE
                                                || token == JsonToken.VALUE_TRUE));
                        attemptParsing |=
                                (PlaceholderMessage.class.equals(String.class)
                                        && token == JsonToken.VALUE_STRING);
                    }
                }
                if (attemptParsing) {
                    // If ChatMessage also matched, this overwrites deserialized, but match then
                    // reaches 2 and the method throws, so the overwritten value is never returned.
                    deserialized = tree.traverse(jp.getCodec()).readValueAs(PlaceholderMessage.class);
                    match++;
                    log.log(
                            Level.FINER,
                            "Input data matches schema 'PlaceholderMessage'");
                }
            } catch (Exception e) {
                log.log(
                        Level.FINER,
                        "Input data does not match schema 'PlaceholderMessage'",
                        e);
            }

            // Worked cases: input that binds only to PlaceholderMessage gives match 1 and a
            // wrapper around that object. Input that binds to both types gives 2, and input that
            // binds to neither gives 0; each of those raises the IOException carrying that count.
            if (match == 1) {
                ChatMessageWithPlaceholders ret = new ChatMessageWithPlaceholders();
                ret.setActualInstance(deserialized);
                return ret;
            }
            throw new IOException(
                    String.format(
                            Locale.ROOT,
                            "Failed deserialization for ChatMessageWithPlaceholders: %d classes match result, expected 1",
                            match));
        }

        @Override
        public ChatMessageWithPlaceholders getNullValue(DeserializationContext ctxt) throws JsonMappingException {
            // A JSON null where this type is expected raises a mapping error instead of producing
            // a null reference.
            throw new JsonMappingException(ctxt.getParser(), "ChatMessageWithPlaceholders cannot be null");
        }
    }

    /**
     * Shared by all instances and filled once by the static block below; it maps each schema name
     * to the class the deserializer binds to.
     */
    public static final Map<String, Class<?>> schemas = new HashMap<>();

    public ChatMessageWithPlaceholders() {
        super("oneOf", Boolean.FALSE);
    }

    /**
     * Per-instance extra properties, compared in equals and combined in hashCode along with the
     * wrapped value.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    static {
        schemas.put("ChatMessage", ChatMessage.class);
        schemas.put("PlaceholderMessage", PlaceholderMessage.class);
    }

    @JsonAnySetter
    public ChatMessageWithPlaceholders putAdditionalProperty(String key, Object value) {
        additionalProperties.put(key, value);
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public Optional<Object> getAdditionalProperty(String key) {
        return Optional.ofNullable(this.additionalProperties.get(key));
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o)
                && Objects.equals(this.additionalProperties, ((ChatMessageWithPlaceholders) o).additionalProperties);
    }

    @Override
    public int hashCode() {
        // Combines the wrapped value, the two base-class values set in the constructors and the
        // extra-property map, so extra properties count here as they do in equals.
        return Objects.hash(getActualInstance(), isNullable(), getSchemaType(), additionalProperties);
    }

    /**
     * Both typed constructors go through setActualInstance, so its type check applies to them too.
     */
    public ChatMessageWithPlaceholders(ChatMessage o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    public ChatMessageWithPlaceholders(PlaceholderMessage o) {
        super("oneOf", Boolean.FALSE);
        setActualInstance(o);
    }

    @Override
    public Map<String, Class<?>> getSchemas() {
        return ChatMessageWithPlaceholders.schemas;
    }

    @Override
    public void setActualInstance(Object instance) {
        // isAssignableFrom also admits subclasses of either type. A null argument fails at
        // getClass() with a NullPointerException before any check, so this method cannot set the
        // held value to null.
        if (ChatMessage.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }
        if (PlaceholderMessage.class.isAssignableFrom(instance.getClass())) {
            super.setActualInstance(instance);
            return;
        }

        // Any other type, for example a Map, is rejected with an unchecked exception, and the
        // value held before the call is kept.
        throw new RuntimeException("Invalid instance type. Must be ChatMessage, PlaceholderMessage");
    }

    @Override
    public Object getActualInstance() {
        return super.getActualInstance();
    }

    /**
     * Get the actual instance of `ChatMessage`. If the actual instance
     * is not `ChatMessage`, the ClassCastException will be
     * thrown.
     *
     * @return The actual instance of `ChatMessage`
     * @throws ClassCastException if the instance is not
     *                            `ChatMessage`
     */
    public ChatMessage getChatMessage() throws ClassCastException {
        // Calling the getter for the variant that is not held throws; callers that don't know the
        // variant can test getActualInstance() with instanceof first.
        return (ChatMessage) super.getActualInstance();
    }

    /**
     * Get the actual instance of `PlaceholderMessage`. If the actual instance
     * is not `PlaceholderMessage`, the ClassCastException will be
     * thrown.
     *
     * @return The actual instance of `PlaceholderMessage`
     * @throws ClassCastException if the instance is not
     *                            `PlaceholderMessage`
     */
    public PlaceholderMessage getPlaceholderMessage() throws ClassCastException {
        return (PlaceholderMessage) super.getActualInstance();
    }
}
