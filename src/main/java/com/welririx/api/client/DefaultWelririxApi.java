/*
 * Implements the client by making one blocking client per API group around a single ApiClient, so
 * all groups share one HttpClient, base URI and Authorization header. Blocking accessors return
 * the same instance every time. Async accessors make a new inner Async object on each call, which
 * sends through its outer client's ApiClient, so both forms build identical requests. The nested
 * Builder collects the base URI and key pair and hands them to ApiClient in build().
 */
package com.welririx.api.client;

import com.welririx.api.WelririxApi;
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
import com.welririx.api.trace.TraceApi;

import java.net.URI;

/** The client over HTTP: one implementation of each API, all sharing one ApiClient. */
public final class DefaultWelririxApi implements WelririxApi {
    private final IngestionClient ingestion;
    private final LegacyMetricsV1Client legacyMetricsV1;
    private final LegacyObservationsV1Client legacyObservationsV1;
    private final LegacyScoreV1Client legacyScoreV1;
    private final LlmConnectionsClient llmConnections;
    private final ModelsClient models;
    private final ObservationsClient observations;
    private final OpentelemetryClient opentelemetry;
    private final OrganizationsClient organizations;
    private final ScoresClient scores;
    private final SessionsClient sessions;
    private final TraceClient trace;

    /**
     * Private, so Builder.build() is the only way to make an instance.
     */
    private DefaultWelririxApi(ApiClient api) {
        ingestion = new IngestionClient(api);
        legacyMetricsV1 = new LegacyMetricsV1Client(api);
        legacyObservationsV1 = new LegacyObservationsV1Client(api);
        legacyScoreV1 = new LegacyScoreV1Client(api);
        llmConnections = new LlmConnectionsClient(api);
        models = new ModelsClient(api);
        observations = new ObservationsClient(api);
        opentelemetry = new OpentelemetryClient(api);
        organizations = new OrganizationsClient(api);
        scores = new ScoresClient(api);
        sessions = new SessionsClient(api);
        trace = new TraceClient(api);
    }

    @Override
    public IngestionApi ingestion() {
        return ingestion;
    }

    @Override
    public com.welririx.api.ingestion.async.IngestionApi ingestionAsync() {
        // "ingestion.new Async()" binds the inner object to this IngestionClient. It holds no
        // state beyond that outer reference, so making one per call costs only an allocation.
        return ingestion.new Async();
    }

    @Override
    public LegacyMetricsV1Api legacyMetricsV1() {
        return legacyMetricsV1;
    }

    @Override
    public com.welririx.api.legacyMetricsV1.async.LegacyMetricsV1Api legacyMetricsV1Async() {
        return legacyMetricsV1.new Async();
    }

    @Override
    public LegacyObservationsV1Api legacyObservationsV1() {
        return legacyObservationsV1;
    }

    @Override
    public com.welririx.api.legacyObservationsV1.async.LegacyObservationsV1Api legacyObservationsV1Async() {
        return legacyObservationsV1.new Async();
    }

    @Override
    public LegacyScoreV1Api legacyScoreV1() {
        return legacyScoreV1;
    }

    @Override
    public com.welririx.api.legacyScoreV1.async.LegacyScoreV1Api legacyScoreV1Async() {
        return legacyScoreV1.new Async();
    }

    /**
     * llmConnections and organizations have only blocking accessors, so their client classes have
     * no Async class.
     */
    @Override
    public LlmConnectionsApi llmConnections() {
        return llmConnections;
    }

    @Override
    public ModelsApi models() {
        return models;
    }

    @Override
    public com.welririx.api.models.async.ModelsApi modelsAsync() {
        return models.new Async();
    }

    @Override
    public ObservationsApi observations() {
        return observations;
    }

    @Override
    public com.welririx.api.observations.async.ObservationsApi observationsAsync() {
        return observations.new Async();
    }

    @Override
    public OpentelemetryApi opentelemetry() {
        return opentelemetry;
    }

    @Override
    public com.welririx.api.opentelemetry.async.OpentelemetryApi opentelemetryAsync() {
        return opentelemetry.new Async();
    }

    @Override
    public OrganizationsApi organizations() {
        return organizations;
    }

    @Override
    public ScoresApi scores() {
        return scores;
    }

    @Override
    public com.welririx.api.scores.async.ScoresApi scoresAsync() {
        return scores.new Async();
    }

    @Override
    public SessionsApi sessions() {
        return sessions;
    }

    @Override
    public com.welririx.api.sessions.async.SessionsApi sessionsAsync() {
        return sessions.new Async();
    }

    @Override
    public TraceApi trace() {
        return trace;
    }

    /** Takes the server's base URI and the key pair that it checks. */
    public static final class Builder implements WelririxApiBuilder<DefaultWelririxApi, Builder> {
        /**
         * The fields stay null until set, and build() checks none of them.
         */
        private URI baseUri;
        private String publicKey;
        private String secretKey;

        @Override
        public Builder baseUri(URI baseUri) {
            // Each setter stores its value and returns this for chaining; a later call replaces an
            // earlier value.
            this.baseUri = baseUri;
            return this;
        }

        @Override
        public Builder publicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        @Override
        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        @Override
        public DefaultWelririxApi build() {
            // Each build() makes a new ApiClient and with it a new HttpClient, so one Builder can
            // produce several independent clients. A missing base URI throws NullPointerException
            // in ApiClient's constructor.
            return new DefaultWelririxApi(new ApiClient(baseUri, publicKey, secretKey));
        }
    }
}
