/*
 * Holds an HTTP status and response body, both fixed at construction and read back through
 * status() and body().
 */
package com.welririx.api.client;

/**
 * A non-2xx answer of the server, with its status and body. Blocking calls throw it; async calls
 * complete exceptionally with it.
 */
public class WelririxApiException extends RuntimeException {
    private final int status;

    private final String body;

    public WelririxApiException(int status, String body) {
        // For status 404 and body "not found" the message reads "HTTP 404: not found"; a null body
        // shows as "null".
        super("HTTP " + status + ": " + body);
        this.status = status;
        this.body = body;
    }

    public int status() {
        return status;
    }

    public String body() {
        return body;
    }
}
