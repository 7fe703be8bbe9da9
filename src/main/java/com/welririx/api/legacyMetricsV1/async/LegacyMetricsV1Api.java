/*
 * Declares the legacy v1 metrics query as a call whose LegacyMetricsResponse is delivered through
 * a CompletionStage.
 */
package com.welririx.api.legacyMetricsV1.async;

import com.welririx.api.model.LegacyMetricsResponse;

import java.util.concurrent.CompletionStage;

public interface LegacyMetricsV1Api {

    CompletionStage<LegacyMetricsResponse> legacyMetricsV1Metrics(
            com.welririx.api.legacyMetricsV1.LegacyMetricsV1Api.APILegacyMetricsV1MetricsRequest legacyMetricsV1MetricsRequest);
}
