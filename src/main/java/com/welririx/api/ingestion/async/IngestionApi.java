/*
 * Declares batch ingestion as a call whose IngestionResponse arrives later through a
 * CompletionStage.
 */
package com.welririx.api.ingestion.async;

import com.welririx.api.model.IngestionResponse;

import java.util.concurrent.CompletionStage;

public interface IngestionApi {

    CompletionStage<IngestionResponse> ingestionBatch(
            com.welririx.api.ingestion.IngestionApi.APIIngestionBatchRequest ingestionBatchRequest);
}
