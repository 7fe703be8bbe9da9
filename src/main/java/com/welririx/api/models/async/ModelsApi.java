/*
 * Mirrors the blocking models contract, but each call returns a CompletionStage instead of a
 * value, and it reuses the blocking interface's request holder classes unchanged. Deletion
 * completes with a Void stage, which carries only success or failure.
 */
package com.welririx.api.models.async;

import com.welririx.api.model.Model;
import com.welririx.api.model.PaginatedModels;
import com.welririx.api.models.ModelsApi.APIModelsCreateRequest;
import com.welririx.api.models.ModelsApi.APIModelsDeleteRequest;
import com.welririx.api.models.ModelsApi.APIModelsGetRequest;
import com.welririx.api.models.ModelsApi.APIModelsListRequest;

import java.util.concurrent.CompletionStage;

public interface ModelsApi {
    /**
     * Get all models
     */
    CompletionStage<PaginatedModels> modelsList(APIModelsListRequest request);

    /**
     * Create a model
     */
    CompletionStage<Model> modelsCreate(APIModelsCreateRequest request);

    /**
     * Get a model
     */
    CompletionStage<Model> modelsGet(APIModelsGetRequest request);

    /**
     * Delete a model
     */
    CompletionStage<Void> modelsDelete(APIModelsDeleteRequest request);
}
