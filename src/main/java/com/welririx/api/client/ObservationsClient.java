/*
 * Reads observations from /v2/observations as one GET with optional filters, parsing
 * ObservationsV2Response. It runs blocking or through the inner Async class, which sends the same
 * request.
 */
package com.welririx.api.client;

import com.welririx.api.model.ObservationsV2Response;
import com.welririx.api.observations.ObservationsApi;

import java.net.http.HttpRequest;
import java.util.concurrent.CompletionStage;

/** The blocking v2 observations call; Async sends the same request without blocking. */
final class ObservationsClient implements ObservationsApi {
    private final ApiClient api;

    ObservationsClient(ApiClient api) {
        this.api = api;
    }

    private HttpRequest getMany(APIObservationsGetManyRequest r) {
        // ApiClient drops unset filters, so only the given ones reach the URI, and a
        // collection-valued argument repeats its name once per item. Paging here takes a cursor,
        // unlike the page parameter of the v1 list.
        return api.get("/v2/observations", "fields", r.fields(), "expandMetadata", r.expandMetadata(),
                "limit", r.limit(), "cursor", r.cursor(), "parseIoAsJson", r.parseIoAsJson(),
                "name", r.name(), "userId", r.userId(), "type", r.type(), "traceId", r.traceId(),
                "level", r.level(), "parentObservationId", r.parentObservationId(),
                "environment", r.environment(), "fromStartTime", r.fromStartTime(),
                "toStartTime", r.toStartTime(), "version", r.version(), "filter", r.filter());
    }

    @Override
    public ObservationsV2Response observationsGetMany(APIObservationsGetManyRequest r) {
        return api.send(getMany(r), ObservationsV2Response.class);
    }

    final class Async implements com.welririx.api.observations.async.ObservationsApi {
        @Override
        public CompletionStage<ObservationsV2Response> observationsGetMany(
                APIObservationsGetManyRequest r) {
            return api.sendAsync(getMany(r), ObservationsV2Response.class);
        }
    }
}
