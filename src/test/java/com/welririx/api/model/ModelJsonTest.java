/*
 * Tests Jackson binding of the model classes without a server. The one-of wrappers must pick the
 * right variant for each JSON shape, write back the same tree, and refuse shapes, nulls and
 * foreign instances that fit no variant. readsEach and refuses carry out those checks for any
 * wrapper. Plain and builder-made models are checked for exact output, one-shot builders, and
 * unknown properties kept through toBuilder. JSON is written with single quotes and converted by
 * json() before parsing.
 */
package com.welririx.api.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ModelJsonTest {

    /**
     * A mapper of its own that writes OffsetDateTime as ISO strings, which the exact-output check
     * in plainModelRoundTripsAndBuilderIsOneShot relies on.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    /**
     * Takes an index for the id and a data type. value and stringValue are both present, so the
     * round-trip check requires every variant to write both back.
     */
    private static final String SCORE =
            "{'id':'s%d','traceId':'t1','name':'quality','dataType':'%s','value':1,"
                    + "'stringValue':'good','source':'API','timestamp':'2025-01-02T03:04:05Z'}";

    /**
     * The order matches the variant suffixes: index 0, NUMERIC, goes with ScoreOneOf, 1,
     * CATEGORICAL, with ScoreOneOf1, and so on up to 4, JSON, with ScoreOneOf4.
     */
    private static final String[] DATA_TYPES =
            {"NUMERIC", "CATEGORICAL", "BOOLEAN", "TEXT", "JSON"};

    /** Lets the JSON in this file use single quotes. */
    private static String json(String s) {
        // Replaces every single quote, so test JSON cannot hold an apostrophe inside a string.
        return s.replace('\'', '"');
    }

    /**
     * For each (JSON, variant) pair: reads the JSON into the wrapper, checks it holds that variant,
     * and checks that it writes back the same tree.
     */
    private static void readsEach(Class<? extends AbstractOpenApiSchema> wrapper, Object... pairs)
            throws Exception {
        // pairs alternates JSON text and variant class; an odd count fails with an index error on
        // the last item.
        for (int i = 0; i < pairs.length; i += 2) {
            String in = json((String) pairs[i]);
            AbstractOpenApiSchema value = MAPPER.readValue(in, wrapper);
            assertInstanceOf((Class<?>) pairs[i + 1], value.getActualInstance(), in);
            // Trees are compared, so key order and spacing don't matter, but a dropped, added or
            // renamed field fails the check.
            assertEquals(MAPPER.readTree(in), MAPPER.valueToTree(value), in);
        }
    }

    /** The wrapper refuses each JSON, a JSON null, and a foreign instance. */
    private static void refuses(AbstractOpenApiSchema empty, Object foreign, String... jsons) {
        for (String in : jsons) {
            // Reads into the runtime class of empty; empty supplies only that type and the target
            // of the foreign-instance check.
            assertThrows(JsonProcessingException.class,
                    () -> MAPPER.readValue(json(in), empty.getClass()), in);
        }
        assertThrows(JsonProcessingException.class,
                () -> MAPPER.readValue("null", empty.getClass()));
        // setActualInstance must reject a value that is not one of the wrapper's variant types.
        assertThrows(RuntimeException.class, () -> empty.setActualInstance(foreign));
    }

    @Test
    void ingestionBatchKeepsEachEventKind() throws Exception {
        String in = json("{'batch':["
                + "{'type':'trace-create','id':'e1','timestamp':'2025-01-02T03:04:05Z',"
                + "'body':{'id':'t1','name':'chat','tags':['a']}},"
                + "{'type':'score-create','id':'e2','timestamp':'2025-01-02T03:04:06Z',"
                + "'body':{'traceId':'t1','name':'quality','value':0.9}},"
                + "{'type':'generation-update','id':'e3','timestamp':'2025-01-02T03:04:07Z',"
                + "'metadata':{'sdk':'java'},'body':{'id':'g1','usageDetails':{'input':10}}},"
                + "{'type':'sdk-log','id':'e4','timestamp':'2025-01-02T03:04:08Z',"
                + "'body':{'log':{'level':'info'}}}],"
                + "'metadata':{'batchSize':4}}");
        // Four events with different type tags; the event at index i must come out as
        // kinds.get(i).
        IngestionBatchRequest request = MAPPER.readValue(in, IngestionBatchRequest.class);
        List<Class<?>> kinds = List.of(IngestionEventOneOf.class, IngestionEventOneOf1.class,
                IngestionEventOneOf5.class, IngestionEventOneOf7.class);
        for (int i = 0; i < kinds.size(); i++) {
            assertInstanceOf(kinds.get(i), request.getBatch().get(i).getActualInstance());
        }
        // Batch metadata and event metadata must both survive the round trip.
        assertEquals(MAPPER.readTree(in), MAPPER.valueToTree(request));

        // A variant built by hand must equal the parsed one, so equals compares field values, and
        // a body converted from a map matches a body read from JSON.
        IngestionEventOneOf1 built = IngestionEventOneOf1.builder()
                .type(IngestionEventOneOf1.TypeEnum.SCORE_CREATE)
                .id("e2")
                .timestamp("2025-01-02T03:04:06Z")
                .body(MAPPER.convertValue(
                        Map.of("traceId", "t1", "name", "quality", "value", 0.9), ScoreBody.class))
                .build();
        assertEquals(built, request.getBatch().get(1).getActualInstance());

        // Both refused events lack a timestamp; the first has type trace-delete and the second has
        // no type. A Score variant serves as the foreign instance.
        refuses(new IngestionEvent(), ScoreOneOf.builder().build(),
                "{'type':'trace-delete','id':'e5','body':{}}",
                "{'id':'e5','timestamp':'2025-01-02T03:04:05Z','body':{}}");
    }

    @Test
    void scoreReadsEachDataType() throws Exception {
        Class<?>[] variants = {ScoreOneOf.class, ScoreOneOf1.class, ScoreOneOf2.class,
            ScoreOneOf3.class, ScoreOneOf4.class};
        for (int i = 0; i < variants.length; i++) {
            // Score s<i> with DATA_TYPES[i] must read as variants[i].
            readsEach(Score.class, String.format(SCORE, i, DATA_TYPES[i]), variants[i]);
        }
        // Refused: an unknown data type, an object lacking dataType and most fields, and a JSON
        // array.
        refuses(new Score(), GetScoresResponseDataOneOf.builder().build(),
                String.format(SCORE, 9, "DATE"), "{'id':'s9','value':1}", "[1]");
    }

    @Test
    void scoresPageReadsEachDataType() throws Exception {
        StringBuilder data = new StringBuilder();
        // Builds five comma-separated scores, s0 to s4, one per data type, so page item i should
        // be variant i.
        for (int i = 0; i < DATA_TYPES.length; i++) {
            data.append(i == 0 ? "" : ",").append(String.format(SCORE, i, DATA_TYPES[i]));
        }
        String in = json("{'data':[" + data + "],'meta':{'page':1,'totalItems':5}}");
        GetScoresResponse page = MAPPER.readValue(in, GetScoresResponse.class);
        Class<?>[] variants = {GetScoresResponseDataOneOf.class, GetScoresResponseDataOneOf1.class,
            GetScoresResponseDataOneOf2.class, GetScoresResponseDataOneOf3.class,
            GetScoresResponseDataOneOf4.class};
        for (int i = 0; i < variants.length; i++) {
            assertInstanceOf(variants[i], page.getData().get(i).getActualInstance());
        }
        assertEquals(MAPPER.readTree(in), MAPPER.valueToTree(page));
        // The page-item wrapper refuses the same unknown-type and missing-field inputs.
        refuses(new GetScoresResponseData(), ScoreOneOf.builder().build(),
                String.format(SCORE, 9, "DATE"), "{'id':'s9','value':1}");
    }

    @Test
    void promptReadsChatAndText() throws Exception {
        // A chat prompt whose messages mix a plain message and a placeholder, and a text prompt
        // whose config is null; the null must be written back.
        readsEach(Prompt.class,
                "{'type':'chat','name':'greet','version':1,'config':{'temperature':0.2},"
                        + "'labels':['production'],'tags':[],'commitMessage':'first',"
                        + "'prompt':[{'role':'system','content':'Be brief.'},"
                        + "{'type':'placeholder','name':'history'}]}",
                PromptOneOf.class,
                "{'type':'text','name':'greet','version':2,'config':null,'labels':[],'tags':['x'],"
                        + "'prompt':'Hello {{name}}'}",
                PromptOneOf1.class);
        // Refused: a chat type whose prompt is a string, and an unknown type.
        refuses(new Prompt(), CreateTextPromptRequest.builder().build(),
                "{'type':'chat','name':'greet','version':1,'config':null,'labels':[],'tags':[],"
                        + "'prompt':'Hello'}",
                "{'type':'video','name':'greet'}");
    }

    @Test
    void createPromptRequestReadsChatAndText() throws Exception {
        readsEach(CreatePromptRequest.class,
                "{'type':'chat','name':'greet','prompt':[{'role':'user','content':'Hi'}],"
                        + "'labels':['production']}",
                CreateChatPromptRequest.class,
                "{'type':'text','name':'greet','prompt':'Hi {{name}}','config':{'model':'m'}}",
                CreateTextPromptRequest.class);
        // With no type, or an unknown one, no request variant matches.
        refuses(new CreatePromptRequest(), PromptOneOf1.builder().build(),
                "{'name':'greet','prompt':'Hi'}", "{'type':'video','name':'greet'}");
    }

    @Test
    void chatMessageWithPlaceholdersTellsMessagesFromPlaceholders() throws Exception {
        // Messages have role and content, and placeholders have type and name.
        readsEach(ChatMessageWithPlaceholders.class,
                "{'role':'user','content':'Hi'}", ChatMessage.class,
                "{'type':'placeholder','name':'history'}", PlaceholderMessage.class);
        // Each refused input adds a field from the other shape or uses a type other than
        // placeholder, so neither variant accepts it.
        refuses(new ChatMessageWithPlaceholders(), CreateChatPromptRequest.builder().build(),
                "{'role':'user','content':'Hi','name':'history'}",
                "{'type':'placeholder','name':'history','content':'Hi'}",
                "{'type':'message','name':'history'}");
    }

    @Test
    void usageDetailsReadsOpenAiUsageAndPlainCounts() throws Exception {
        // Two nested token-usage shapes map to their schema classes, and flat counts fall through
        // to Map.
        readsEach(UsageDetails.class,
                "{'prompt_tokens':19,'completion_tokens':10,'total_tokens':29,"
                        + "'prompt_tokens_details':{'cached_tokens':0,'audio_tokens':0},"
                        + "'completion_tokens_details':{'reasoning_tokens':0,'audio_tokens':0,"
                        + "'accepted_prediction_tokens':0,'rejected_prediction_tokens':0}}",
                OpenAICompletionUsageSchema.class,
                "{'input_tokens':36,'output_tokens':87,'total_tokens':123,"
                        + "'input_tokens_details':{'cached_tokens':0},"
                        + "'output_tokens_details':{'reasoning_tokens':0}}",
                OpenAIResponseUsageSchema.class,
                "{'input':36,'output':87,'total':123}", Map.class);
        // A String serves as the foreign instance. Refused are a count map holding a string value
        // and a response-usage object with an extra prompt_tokens field.
        refuses(new UsageDetails(), "36",
                "{'input':36,'unit':'TOKENS'}",
                "{'input_tokens':36,'output_tokens':87,'total_tokens':123,"
                        + "'input_tokens_details':{'cached_tokens':0},'prompt_tokens':19}");
    }

    @Test
    void plainModelRoundTripsAndBuilderIsOneShot() throws Exception {
        AnnotationQueue.Builder builder = AnnotationQueue.builder()
                .id("q1")
                .name("review")
                .scoreConfigIds(List.of("c1"))
                .createdAt(OffsetDateTime.of(2025, 1, 2, 3, 4, 5, 0, ZoneOffset.UTC))
                .updatedAt(OffsetDateTime.of(2025, 1, 2, 4, 5, 6, 0, ZoneOffset.UTC));
        // The output must match exactly, in builder field order, with times written as UTC ISO
        // strings.
        AnnotationQueue queue = builder.build();
        String out = MAPPER.writeValueAsString(queue);
        assertEquals(json("{'id':'q1','name':'review','scoreConfigIds':['c1'],"
                + "'createdAt':'2025-01-02T03:04:05Z','updatedAt':'2025-01-02T04:05:06Z'}"), out);
        // Reading the output back must give an object equal to the one built.
        assertEquals(queue, MAPPER.readValue(out, AnnotationQueue.class));

        // The builder hands over its object only once: a second build returns null, and any later
        // setter throws NullPointerException.
        assertNull(builder.build());
        assertThrows(NullPointerException.class, () -> builder.name("again"));
    }

    /**
     * Each builder-read model keeps an undeclared property in additionalProperties, and
     * toBuilder() carries it into the copy.
     */
    @Test
    void builderReadModelsKeepUndeclaredProperties() throws Exception {
        for (Class<?> type : List.of(AnnotationQueue.class, ChatPrompt.class,
                CreateEventEvent.class, IngestionBatchRequest.class, PromptMeta.class,
                ScoreEvent.class, UpdateGenerationEvent.class, UpsertLlmConnectionRequest.class,
                UserMeta.class, UtilsMetaResponse.class)) {
            // For every listed type, an object holding only an undeclared key must still read.
            Object value = MAPPER.readValue(json("{'extra':'kept'}"), type);
            assertEquals(Map.of("extra", "kept"),
                    type.getMethod("getAdditionalProperties").invoke(value), type.getName());
            // Calling toBuilder().build() through reflection must give a value equal to the one
            // read, extra property included.
            Object builder = type.getMethod("toBuilder").invoke(value);
            assertEquals(value, builder.getClass().getMethod("build").invoke(builder),
                    type.getName());
        }
    }
}
