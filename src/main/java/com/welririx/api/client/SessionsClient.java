/*
 * Turns the session list and session lookup into GET requests under /sessions and sends them
 * through the shared ApiClient. Private helpers build each request once. The blocking methods pass
 * it to send, and the inner Async class passes the same request to sendAsync.
 */
package com.welririx.api.client;

import com.welririx.api.model.PaginatedSessions;
import com.welririx.api.model.SessionWithTraces;
import com.welririx.api.sessions.SessionsApi;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking sessions calls; Async sends the same requests without blocking. */
final class SessionsClient implements SessionsApi {
    private final ApiClient api;

    SessionsClient(ApiClient api) {
        this.api = api;
    }

    private HttpRequest list(APISessionsListRequest r) {
        // Five name-then-value query pairs; unlike the score paths, this path has no /v2 prefix.
        return api.get("/sessions", "page", r.page(), "limit", r.limit(), "fromTimestamp",
                r.fromTimestamp(), "toTimestamp", r.toTimestamp(), "environment", r.environment());
    }

    private HttpRequest get(APISessionsGetRequest r) {
        // ApiClient.encode runs on the session id before it joins the path.
        return api.get("/sessions/" + ApiClient.encode(r.sessionId()));
    }

    @Override
    public PaginatedSessions sessionsList(APISessionsListRequest r) {
        return api.send(list(r), PaginatedSessions.class);
    }

    @Override
    public SessionWithTraces sessionsGet(APISessionsGetRequest r) {
        return api.send(get(r), SessionWithTraces.class);
    }

    /**
     * Needs an enclosing SessionsClient and uses its api field.
     */
    final class Async implements com.welririx.api.sessions.async.SessionsApi {
        @Override
        public CompletionStage<PaginatedSessions> sessionsList(APISessionsListRequest r) {
            return api.sendAsync(list(r), PaginatedSessions.class);
        }

        @Override
        public CompletionStage<SessionWithTraces> sessionsGet(APISessionsGetRequest r) {
            return api.sendAsync(get(r), SessionWithTraces.class);
        }
    }
}
