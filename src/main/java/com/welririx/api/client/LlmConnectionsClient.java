/*
 * Lists, upserts and deletes LLM connections, with blocking calls only. Each method builds its
 * request inline since no async form shares it. Listing is a paged GET, upsert is a JSON PUT to
 * /llm-connections, and delete is a DELETE of /llm-connections/{id} with the id percent-encoded.
 */
package com.welririx.api.client;

import com.welririx.api.llmConnections.LlmConnectionsApi;
import com.welririx.api.model.DeleteLlmConnectionResponse;
import com.welririx.api.model.LlmConnection;
import com.welririx.api.model.PaginatedLlmConnections;

final class LlmConnectionsClient implements LlmConnectionsApi {
    private final ApiClient api;

    LlmConnectionsClient(ApiClient api) {
        this.api = api;
    }

    @Override
    public DeleteLlmConnectionResponse llmConnectionsDelete(APILlmConnectionsDeleteRequest r) {
        return api.send(api.request("DELETE", "/llm-connections/" + ApiClient.encode(r.id()), null),
                DeleteLlmConnectionResponse.class);
    }

    @Override
    public PaginatedLlmConnections llmConnectionsList(APILlmConnectionsListRequest r) {
        // A null page or limit is left out of the URI.
        return api.send(api.get("/llm-connections", "page", r.page(), "limit", r.limit()),
                PaginatedLlmConnections.class);
    }

    @Override
    public LlmConnection llmConnectionsUpsert(APILlmConnectionsUpsertRequest r) {
        return api.send(api.request("PUT", "/llm-connections", r.upsertLlmConnectionRequest()),
                LlmConnection.class);
    }
}
