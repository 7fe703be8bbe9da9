/*
 * Exposes score creation and deletion as CompletionStages, taking the request wrappers from the
 * blocking LegacyScoreV1Api. Delete completes with Void, signalling only that the call has
 * finished.
 */
package com.welririx.api.legacyScoreV1.async;

import com.welririx.api.model.LegacyCreateScoreResponse;

import java.util.concurrent.CompletionStage;

public interface LegacyScoreV1Api {

    CompletionStage<LegacyCreateScoreResponse> legacyScoreV1Create(
            com.welririx.api.legacyScoreV1.LegacyScoreV1Api.APILegacyScoreV1CreateRequest legacyScoreV1CreateRequest);

    CompletionStage<Void> legacyScoreV1Delete(
            com.welririx.api.legacyScoreV1.LegacyScoreV1Api.APILegacyScoreV1DeleteRequest legacyScoreV1DeleteRequest);
}
