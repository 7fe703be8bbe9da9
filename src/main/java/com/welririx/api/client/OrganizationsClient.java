/*
 * Reads and changes API keys, projects and memberships, all as blocking calls. Organization-level
 * calls use fixed paths under /organizations. Project-level calls go to
 * /projects/{projectId}/memberships, built by projectMemberships(). Updates are JSON PUTs, and
 * deletes send a JSON body with DELETE.
 */
package com.welririx.api.client;

import com.welririx.api.model.MembershipDeletionResponse;
import com.welririx.api.model.MembershipResponse;
import com.welririx.api.model.MembershipsResponse;
import com.welririx.api.model.OrganizationApiKeysResponse;
import com.welririx.api.model.OrganizationProjectsResponse;
import com.welririx.api.organizations.OrganizationsApi;

/** The organization is the one the key pair belongs to; the server knows it from the key. */
final class OrganizationsClient implements OrganizationsApi {
    private final ApiClient api;

    OrganizationsClient(ApiClient api) {
        this.api = api;
    }

    /**
     * Percent-encodes the project id so it stays one path segment: "p 1" gives
     * "/projects/p%201/memberships".
     */
    private static String projectMemberships(String projectId) {
        return "/projects/" + ApiClient.encode(projectId) + "/memberships";
    }

    @Override
    public OrganizationApiKeysResponse organizationsGetOrganizationApiKeys() {
        // No query and no body, so the request carries only the Authorization and Accept headers.
        return api.send(api.get("/organizations/apiKeys"), OrganizationApiKeysResponse.class);
    }

    @Override
    public OrganizationProjectsResponse organizationsGetOrganizationProjects() {
        return api.send(api.get("/organizations/projects"), OrganizationProjectsResponse.class);
    }

    @Override
    public MembershipsResponse organizationsGetOrganizationMemberships() {
        return api.send(api.get("/organizations/memberships"), MembershipsResponse.class);
    }

    @Override
    public MembershipsResponse organizationsGetProjectMemberships(
            APIOrganizationsGetProjectMembershipsRequest r) {
        return api.send(api.get(projectMemberships(r.projectId())), MembershipsResponse.class);
    }

    @Override
    public MembershipResponse organizationsUpdateOrganizationMembership(
            APIOrganizationsUpdateOrganizationMembershipRequest r) {
        return api.send(api.request("PUT", "/organizations/memberships", r.membershipRequest()),
                MembershipResponse.class);
    }

    @Override
    public MembershipResponse organizationsUpdateProjectMembership(
            APIOrganizationsUpdateProjectMembershipRequest r) {
        // Project and organization updates send the same kind of membership request and differ
        // only in the path.
        return api.send(api.request("PUT", projectMemberships(r.projectId()), r.membershipRequest()),
                MembershipResponse.class);
    }

    @Override
    public MembershipDeletionResponse organizationsDeleteOrganizationMembership(
            APIOrganizationsDeleteOrganizationMembershipRequest r) {
        // This DELETE carries a JSON body, unlike the delete calls in the other clients, so
        // ApiClient adds a Content-Type header to it.
        return api.send(api.request("DELETE", "/organizations/memberships", r.deleteMembershipRequest()),
                MembershipDeletionResponse.class);
    }

    @Override
    public MembershipDeletionResponse organizationsDeleteProjectMembership(
            APIOrganizationsDeleteProjectMembershipRequest r) {
        return api.send(api.request("DELETE", projectMemberships(r.projectId()), r.deleteMembershipRequest()),
                MembershipDeletionResponse.class);
    }
}
