/*
 * Declares the client surface: one accessor per API group, most in both a blocking and an async
 * form. A static builder() finds an implementation at run time through java.util.ServiceLoader
 * instead of naming one. Callers chain baseUri, publicKey and secretKey on the returned builder
 * and then call build().
 */
package com.welririx.api;

import com.welririx.api.ingestion.IngestionApi;
import com.welririx.api.legacyMetricsV1.LegacyMetricsV1Api;
import com.welririx.api.legacyObservationsV1.LegacyObservationsV1Api;
import com.welririx.api.legacyScoreV1.LegacyScoreV1Api;
import com.welririx.api.llmConnections.LlmConnectionsApi;
import com.welririx.api.models.ModelsApi;
import com.welririx.api.observations.ObservationsApi;
import com.welririx.api.opentelemetry.OpentelemetryApi;
import com.welririx.api.organizations.OrganizationsApi;
import com.welririx.api.scores.ScoresApi;
import com.welririx.api.sessions.SessionsApi;
import com.welririx.api.spi.WelririxApiBuilderFactory;
import com.welririx.api.trace.TraceApi;

import java.net.URI;
import java.util.ServiceLoader;

/**
 * Entry point of the client: one accessor for each API, blocking and async. Get one through
 * builder().
 */
public interface WelririxApi {
    IngestionApi ingestion();

    com.welririx.api.ingestion.async.IngestionApi ingestionAsync();

    LegacyMetricsV1Api legacyMetricsV1();

    com.welririx.api.legacyMetricsV1.async.LegacyMetricsV1Api legacyMetricsV1Async();

    LegacyObservationsV1Api legacyObservationsV1();

    com.welririx.api.legacyObservationsV1.async.LegacyObservationsV1Api legacyObservationsV1Async();

    LegacyScoreV1Api legacyScoreV1();

    com.welririx.api.legacyScoreV1.async.LegacyScoreV1Api legacyScoreV1Async();

    LlmConnectionsApi llmConnections();

    ModelsApi models();

    com.welririx.api.models.async.ModelsApi modelsAsync();

    ObservationsApi observations();

    com.welririx.api.observations.async.ObservationsApi observationsAsync();

    OpentelemetryApi opentelemetry();

    com.welririx.api.opentelemetry.async.OpentelemetryApi opentelemetryAsync();

    OrganizationsApi organizations();

    ScoresApi scores();

    com.welririx.api.scores.async.ScoresApi scoresAsync();

    SessionsApi sessions();

    com.welririx.api.sessions.async.SessionsApi sessionsAsync();

    /**
     * trace(), llmConnections() and organizations() exist only in blocking form; the interface
     * declares no async accessor for them.
     */
    TraceApi trace();

    /**
     * The builder of the first WelririxApiBuilderFactory that java.util.ServiceLoader finds.
     *
     * @throws IllegalStateException when none is registered
     */
    static <T extends WelririxApi, B extends WelririxApiBuilder<T, B>> B builder() {
        // ServiceLoader.load uses the current thread's context class loader. When several
        // factories are registered, the first one found wins. The builder is created fresh by the
        // factory on each call.
        return ServiceLoader.load(WelririxApiBuilderFactory.class)
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No WelririxApiBuilderFactory found"))
                .getBuilder();
    }

    /** What building a client needs: the server's base URI and the key pair it checks. */
    interface WelririxApiBuilder<T extends WelririxApi, B extends WelririxApiBuilder<T, B>> {
        /**
         * Each setter returns B, the builder's own type, so calls chain without casts.
         */
        B baseUri(URI baseUri);

        B publicKey(String publicKey);

        B secretKey(String secretKey);

        /**
         * Makes the client from whatever values have been set so far.
         */
        T build();
    }
}
