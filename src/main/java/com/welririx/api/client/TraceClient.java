/*
 * Sends trace list, lookup and delete requests through the shared ApiClient and decodes each
 * answer into a model class. Unlike the score and session clients, it builds each request inline
 * and offers no async form.
 */
package com.welririx.api.client;

import com.welririx.api.model.DeleteTraceResponse;
import com.welririx.api.model.TraceWithFullDetails;
import com.welririx.api.model.Traces;
import com.welririx.api.trace.TraceApi;

final class TraceClient implements TraceApi {
    private final ApiClient api;

    TraceClient(ApiClient api) {
        this.api = api;
    }

    @Override
    public Traces traceList(APITraceListRequest r) {
        // The arguments after the path alternate name then value, fourteen pairs in all.
        return api.send(api.get("/traces", "page", r.page(), "limit", r.limit(), "userId", r.userId(),
                "name", r.name(), "sessionId", r.sessionId(), "fromTimestamp", r.fromTimestamp(),
                "toTimestamp", r.toTimestamp(), "orderBy", r.orderBy(), "tags", r.tags(),
                "version", r.version(), "release", r.release(), "environment", r.environment(),
                "fields", r.fields(), "filter", r.filter()), Traces.class);
    }

    @Override
    public TraceWithFullDetails traceGet(APITraceGetRequest r) {
        // Only fields goes into the query; the trace id is encoded into the path.
        return api.send(api.get("/traces/" + ApiClient.encode(r.traceId()), "fields", r.fields()),
                TraceWithFullDetails.class);
    }

    @Override
    public DeleteTraceResponse traceDelete(APITraceDeleteRequest r) {
        // The third argument of request is the body; a single delete passes null, since the id is
        // already in the path.
        return api.send(api.request("DELETE", "/traces/" + ApiClient.encode(r.traceId()), null),
                DeleteTraceResponse.class);
    }

    @Override
    public DeleteTraceResponse traceDeleteMultiple(APITraceDeleteMultipleRequest r) {
        // The whole multiple-delete object from the request becomes the body of a DELETE to
        // /traces, with no id in the path.
        return api.send(api.request("DELETE", "/traces", r.traceDeleteMultipleRequest()),
                DeleteTraceResponse.class);
    }
}
