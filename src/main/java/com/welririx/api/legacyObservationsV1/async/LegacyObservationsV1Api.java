/*
 * Offers the same two observation lookups as CompletionStages that complete with the views, taking
 * the request holders from the blocking LegacyObservationsV1Api so both forms accept identical
 * inputs.
 */
package com.welririx.api.legacyObservationsV1.async;

import com.welririx.api.model.LegacyObservationsViews;
import com.welririx.api.model.ObservationsView;

import java.util.concurrent.CompletionStage;

public interface LegacyObservationsV1Api {

    CompletionStage<ObservationsView> legacyObservationsV1Get(
            com.welririx.api.legacyObservationsV1.LegacyObservationsV1Api.APILegacyObservationsV1GetRequest legacyObservationsV1GetRequest);

    CompletionStage<LegacyObservationsViews> legacyObservationsV1GetMany(
            com.welririx.api.legacyObservationsV1.LegacyObservationsV1Api.APILegacyObservationsV1GetManyRequest legacyObservationsV1GetManyRequest);
}
