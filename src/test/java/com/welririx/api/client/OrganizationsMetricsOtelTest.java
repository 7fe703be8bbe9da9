/*
 * Runs the client's organizations, legacy metrics and OpenTelemetry calls through the api
 * inherited from StubServerTest. Each response is read as a JsonNode through json, and fields are
 * checked by path. The membership tests set a role twice for one user and expect the second call
 * to replace the first, then delete the membership and expect an empty list. The metrics tests
 * ingest TracingCallsTest.TRACES first. The OpenTelemetry tests export a two-span OTLP payload and
 * read it back through the trace call, and the async tests expect the same responses as the
 * synchronous ones.
 */
package com.welririx.api.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.welririx.api.legacyMetricsV1.LegacyMetricsV1Api.APILegacyMetricsV1MetricsRequest;
import com.welririx.api.model.DeleteMembershipRequest;
import com.welririx.api.model.MembershipRequest;
import com.welririx.api.model.OpentelemetryExportTracesRequest;
import com.welririx.api.opentelemetry.OpentelemetryApi.APIOpentelemetryExportTracesRequest;
import com.welririx.api.organizations.OrganizationsApi;
import com.welririx.api.organizations.OrganizationsApi.APIOrganizationsDeleteOrganizationMembershipRequest;
import com.welririx.api.organizations.OrganizationsApi.APIOrganizationsDeleteProjectMembershipRequest;
import com.welririx.api.organizations.OrganizationsApi.APIOrganizationsGetProjectMembershipsRequest;
import com.welririx.api.organizations.OrganizationsApi.APIOrganizationsUpdateOrganizationMembershipRequest;
import com.welririx.api.organizations.OrganizationsApi.APIOrganizationsUpdateProjectMembershipRequest;
import com.welririx.api.trace.TraceApi.APITraceGetRequest;

import java.util.List;

import org.junit.jupiter.api.Test;

class OrganizationsMetricsOtelTest extends StubServerTest {

    /**
     * Builds the membership body as a bare property map, since the model declares no fields;
     * userId and role are its only entries.
     */
    static MembershipRequest member(String userId, String role) {
        return MembershipRequest.builder().build().putAdditionalProperty("userId", userId)
                .putAdditionalProperty("role", role);
    }

    /**
     * Builds a delete body the same way, carrying only userId.
     */
    static DeleteMembershipRequest user(String userId) {
        return DeleteMembershipRequest.builder().build().putAdditionalProperty("userId", userId);
    }

    @Test
    void apiKeysAndProjectsOfTheKeysOrganization() {
        OrganizationsApi orgs = api.organizations();
        // findValuesAsText collects the field at any depth under the array, so equality with a
        // one-element list means exactly one key, and below exactly one project.
        assertEquals(List.of("pk-test"), json(orgs.organizationsGetOrganizationApiKeys()).path("apiKeys")
                .findValuesAsText("publicKey"));
        assertEquals(List.of("project-1"), json(orgs.organizationsGetOrganizationProjects()).path("projects")
                .findValuesAsText("id"));
    }

    @Test
    void anOrganizationMembershipIsSetChangedListedAndDeleted() {
        OrganizationsApi orgs = api.organizations();
        orgs.organizationsUpdateOrganizationMembership(APIOrganizationsUpdateOrganizationMembershipRequest
                .newBuilder().membershipRequest(member("u1", "VIEWER")).build());
        // A second update for the same user u1; the response must show the new role, not the first
        // one.
        JsonNode changed = json(orgs.organizationsUpdateOrganizationMembership(
                APIOrganizationsUpdateOrganizationMembershipRequest.newBuilder().membershipRequest(member("u1", "ADMIN")).build()));
        assertEquals("ADMIN", changed.path("role").asText());
        JsonNode listed = json(orgs.organizationsGetOrganizationMemberships()).path("memberships");
        // A single ADMIN entry shows the second call replaced the VIEWER membership instead of
        // adding another.
        assertEquals(List.of("ADMIN"), listed.findValuesAsText("role"));

        orgs.organizationsDeleteOrganizationMembership(APIOrganizationsDeleteOrganizationMembershipRequest
                .newBuilder().deleteMembershipRequest(user("u1")).build());
        assertEquals(0, json(orgs.organizationsGetOrganizationMemberships()).path("memberships").size());
    }

    @Test
    void aProjectMembershipTheSameWayAndAnUnknownProjectRefused() {
        OrganizationsApi orgs = api.organizations();
        // Sets MEMBER and then OWNER for the same user u2 in project-1; only the last role should
        // remain.
        for (String role : List.of("MEMBER", "OWNER")) {
            orgs.organizationsUpdateProjectMembership(APIOrganizationsUpdateProjectMembershipRequest.newBuilder()
                    .projectId("project-1").membershipRequest(member("u2", role)).build());
        }
        // Built once and reused for both listings, before and after the delete.
        var list = APIOrganizationsGetProjectMembershipsRequest.newBuilder().projectId("project-1").build();
        assertEquals(List.of("OWNER"), json(orgs.organizationsGetProjectMemberships(list)).path("memberships")
                .findValuesAsText("role"));
        JsonNode deleted = json(orgs.organizationsDeleteProjectMembership(APIOrganizationsDeleteProjectMembershipRequest
                .newBuilder().projectId("project-1").deleteMembershipRequest(user("u2")).build()));
        // The delete response echoes the removed user's id.
        assertEquals("u2", deleted.path("userId").asText());
        assertEquals(0, json(orgs.organizationsGetProjectMemberships(list)).path("memberships").size());

        // Any project id other than project-1 must fail with a WelririxApiException carrying
        // status 404, rather than returning an empty list.
        assertEquals(404, assertThrows(WelririxApiException.class, () -> orgs.organizationsGetProjectMemberships(
                APIOrganizationsGetProjectMembershipsRequest.newBuilder().projectId("elsewhere").build())).status());
    }

    /**
     * Asks for a count of traces grouped by trace name, sent as the query string. The count is
     * read back below under the key count_count.
     */
    static final APILegacyMetricsV1MetricsRequest TRACES_BY_NAME = APILegacyMetricsV1MetricsRequest.newBuilder()
            .query("""
                {"view": "traces", "metrics": [{"measure": "count", "aggregation": "count"}],
                 "dimensions": [{"field": "name"}], "toTimestamp": "2026-01-01T12:00:00Z"}""")
            .build();

    @Test
    void aMetricsQueryCountsTracesGroupedByName() throws Exception {
        // The assertions need the ingested traces to give exactly two traces named chat and no
        // other name.
        ingest(TracingCallsTest.TRACES);
        JsonNode rows = json(api.legacyMetricsV1().legacyMetricsV1Metrics(TRACES_BY_NAME)).path("data");
        // There is one row per distinct name, so a single row means every counted trace shares the
        // name chat.
        assertEquals(1, rows.size());
        assertEquals("chat", rows.path(0).path("name").asText());
        assertEquals(2, rows.path(0).path("count_count").asInt());
    }

    /**
     * An OTLP JSON export with one trace and two spans, the child pointing at the root through
     * parentSpanId. Nanosecond timestamps are strings, as OTLP JSON encodes 64-bit integers. The
     * child starts 100000000 ns (100 ms) after the root and ends 100 ms later; the root lasts one
     * second.
     */
    static final String OTLP = """
        {"resourceSpans": [{"resource": {"attributes": []}, "scopeSpans": [{"scope": {"name": "test"}, "spans": [
          {"traceId": "otel-trace", "spanId": "root", "name": "request",
           "startTimeUnixNano": "1767261600000000000", "endTimeUnixNano": "1767261601000000000"},
          {"traceId": "otel-trace", "spanId": "child", "parentSpanId": "root", "name": "db",
           "startTimeUnixNano": "1767261600100000000", "endTimeUnixNano": "1767261600200000000"}]}]}]}""";

    /**
     * Builds a fresh request on each call by parsing OTLP with MAPPER. readValue's checked
     * exception is why callers declare throws Exception.
     */
    APIOpentelemetryExportTracesRequest export() throws Exception {
        return APIOpentelemetryExportTracesRequest.newBuilder()
                .opentelemetryExportTracesRequest(MAPPER.readValue(OTLP, OpentelemetryExportTracesRequest.class))
                .build();
    }

    @Test
    void anOtlpExportIsReadBackThroughTraceGet() throws Exception {
        api.opentelemetry().opentelemetryExportTraces(export());
        JsonNode trace = json(api.trace().traceGet(APITraceGetRequest.newBuilder().traceId("otel-trace").build()));
        // findParent returns the first object holding parentObservationId. Only the db span had a
        // parent, so this is its observation.
        JsonNode child = trace.path("observations").findParent("parentObservationId");
        assertEquals("db", child.path("name").asText());
        assertEquals("root", child.path("parentObservationId").asText());
        // Checks the conversion of the child's start nanoseconds: the 100000000 ns past the whole
        // second appear as .100 in the milliseconds.
        assertEquals("2026-01-01T10:00:00.100Z", child.path("startTime").asText());
        // Both spans must become observations of the one trace.
        assertEquals(2, trace.path("observations").size());
    }

    @Test
    void asyncMetrics() throws Exception {
        ingest(TracingCallsTest.TRACES);
        // Both calls run the same query over the same data, so the synchronous response must equal
        // the async call's result passed through join.
        assertEquals(api.legacyMetricsV1().legacyMetricsV1Metrics(TRACES_BY_NAME),
                join(api.legacyMetricsV1Async().legacyMetricsV1Metrics(TRACES_BY_NAME)));
    }

    @Test
    void asyncOpentelemetry() throws Exception {
        // Exports the same spans twice, once per call, each with its own request from export();
        // the two responses must compare equal.
        assertEquals(api.opentelemetry().opentelemetryExportTraces(export()),
                join(api.opentelemetryAsync().opentelemetryExportTraces(export())));
    }
}
