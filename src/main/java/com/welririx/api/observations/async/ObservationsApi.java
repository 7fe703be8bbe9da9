/*
 * Asynchronous form of the observations query: it takes the blocking interface's request holder
 * and returns a CompletionStage of the response.
 */
package com.welririx.api.observations.async;

import com.welririx.api.model.ObservationsV2Response;
import com.welririx.api.observations.ObservationsApi.APIObservationsGetManyRequest;

import java.util.concurrent.CompletionStage;

public interface ObservationsApi {
    /**
     * Get a list of observations.
     */
    CompletionStage<ObservationsV2Response> observationsGetMany(APIObservationsGetManyRequest request);
}
