/*
 * Non-blocking counterpart of the score client that takes the same request objects and delivers
 * each result through a CompletionStage.
 */
package com.welririx.api.scores.async;

import com.welririx.api.model.GetScoresResponse;
import com.welririx.api.model.Score;

import java.util.concurrent.CompletionStage;

public interface ScoresApi {
  CompletionStage<GetScoresResponse> scoresGetMany(
      com.welririx.api.scores.ScoresApi.APIScoresGetManyRequest request);

  CompletionStage<Score> scoresGetById(
      com.welririx.api.scores.ScoresApi.APIScoresGetByIdRequest request);
}
