/*
 * Turns an API call into a java.net.http request and the answer into a model object. request()
 * joins the base URI, path and query pairs, adds the auth and Accept headers, and writes a
 * non-null body as JSON. send() and sendAsync() use one HttpClient and both pass the answer to
 * read().
 */
package com.welririx.api.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CompletionStage;

/**
 * Builds the HTTP requests of every API and sends them, blocking or async, with HTTP Basic auth
 * from the key pair. Bodies go and come as JSON.
 */
final class ApiClient {
    /**
     * JavaTimeModule lets Jackson handle java.time values. With WRITE_DATES_AS_TIMESTAMPS off,
     * they are written as ISO-8601 strings rather than numbers.
     */
    static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

    private final HttpClient http = HttpClient.newHttpClient();

    private final String baseUri;

    private final String authorization;

    ApiClient(URI baseUri, String publicKey, String secretKey) {
        this.baseUri = baseUri.toString().replaceAll("/+$", "");
        this.authorization = "Basic " + Base64.getEncoder()
                .encodeToString((publicKey + ":" + secretKey).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * query holds name and value pairs: a null value is left out, a collection gives one
     * parameter per item, anything else goes as its string form (ISO-8601 for dates).
     */
    HttpRequest request(String method, String path, Object body, Object... query) {
        StringBuilder uri = new StringBuilder(baseUri).append(path);
        // The separator turns to '&' only after a parameter is actually written, so ("page", null,
        // "limit", 10) gives "?limit=10".
        char separator = '?';
        // Names sit at even indexes with their values right after, so query needs an even length.
        // Names are appended without encoding.
        for (int i = 0; i < query.length; i += 2) {
            Object value = query[i + 1];
            // A single value goes in a one-item list so one loop covers both cases. ("fields",
            // List.of("a", "b")) gives "fields=a&fields=b"; an empty collection adds nothing.
            Collection<?> items = value instanceof Collection<?> c ? c : Collections.singletonList(value);
            for (Object item : items) {
                if (item != null) {
                    uri.append(separator).append(query[i]).append('=').append(encode(String.valueOf(item)));
                    separator = '&';
                }
            }
        }
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(uri.toString()))
                .header("Authorization", authorization)
                .header("Accept", "application/json");
        if (body == null) {
            return builder.method(method, HttpRequest.BodyPublishers.noBody()).build();
        }
        try {
            return builder.header("Content-Type", "application/json")
                    .method(method, HttpRequest.BodyPublishers.ofString(MAPPER.writeValueAsString(body)))
                    .build();
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    HttpRequest get(String path, Object... query) {
        return request("GET", path, null, query);
    }

    /** A path segment, such as an id, encoded for the URI. */
    static String encode(String value) {
        // URLEncoder form-encodes a space as "+", which is swapped for "%20" so the result also
        // fits a path. A literal plus is already "%2B", so "a b+c" becomes "a%20b%2Bc".
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8).replace("+", "%20");
    }

    <T> T send(HttpRequest request, Class<T> type) {
        try {
            return read(http.send(request, HttpResponse.BodyHandlers.ofString()), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, since catching InterruptedException clears it, so
            // callers further up still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    <T> CompletionStage<T> sendAsync(HttpRequest request, Class<T> type) {
        // An exception thrown by read inside thenApply completes the stage exceptionally, wrapped
        // in CompletionException, instead of reaching the caller directly.
        return http.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> read(response, type));
    }

    /** The parsed body of a 2xx answer (null for Void or an empty body); else the exception. */
    private static <T> T read(HttpResponse<String> response, Class<T> type) {
        // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 404 gives 4 and
        // throws with the status and raw body.
        if (response.statusCode() / 100 != 2) {
            throw new WelririxApiException(response.statusCode(), response.body());
        }
        if (type == Void.class || response.body().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(response.body(), type);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
