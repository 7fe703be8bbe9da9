/*
 * Serves the v1 observation reads: one observation by id under /observations/{id}, and a filtered,
 * paged list from /observations. Private builders make each request once. The blocking methods and
 * the inner Async class send those same requests, parsing ObservationsView or
 * LegacyObservationsViews.
 */
package com.welririx.api.client;

import com.welririx.api.legacyObservationsV1.LegacyObservationsV1Api;
import com.welririx.api.model.LegacyObservationsViews;
import com.welririx.api.model.ObservationsView;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking legacy v1 observation calls; Async sends the same requests without blocking. */
final class LegacyObservationsV1Client implements LegacyObservationsV1Api {
    private final ApiClient api;

    LegacyObservationsV1Client(ApiClient api) {
        this.api = api;
    }

    private HttpRequest get(APILegacyObservationsV1GetRequest r) {
        // The id is percent-encoded, so a slash or space in it stays inside one path segment:
        // "a/b" becomes "a%2Fb".
        return api.get("/observations/" + ApiClient.encode(r.observationId()));
    }

    private HttpRequest getMany(APILegacyObservationsV1GetManyRequest r) {
        // Every filter is optional because ApiClient drops null values. A request with only
        // traceId set yields "/observations?traceId=..." and sends no page or limit.
        return api.get("/observations", "page", r.page(), "limit", r.limit(), "name", r.name(),
                "userId", r.userId(), "type", r.type(), "traceId", r.traceId(), "level", r.level(),
                "parentObservationId", r.parentObservationId(), "environment", r.environment(),
                "fromStartTime", r.fromStartTime(), "toStartTime", r.toStartTime(),
                "version", r.version(), "filter", r.filter());
    }

    @Override
    public ObservationsView legacyObservationsV1Get(APILegacyObservationsV1GetRequest r) {
        return api.send(get(r), ObservationsView.class);
    }

    @Override
    public LegacyObservationsViews legacyObservationsV1GetMany(APILegacyObservationsV1GetManyRequest r) {
        return api.send(getMany(r), LegacyObservationsViews.class);
    }

    final class Async implements com.welririx.api.legacyObservationsV1.async.LegacyObservationsV1Api {
        @Override
        public CompletionStage<ObservationsView> legacyObservationsV1Get(
                APILegacyObservationsV1GetRequest r) {
            return api.sendAsync(get(r), ObservationsView.class);
        }

        @Override
        public CompletionStage<LegacyObservationsViews> legacyObservationsV1GetMany(
                APILegacyObservationsV1GetManyRequest r) {
            return api.sendAsync(getMany(r), LegacyObservationsViews.class);
        }
    }
}
