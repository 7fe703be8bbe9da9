/*
 * Declares the blocking contract for organization administration: listing the organization's API
 * keys, projects and memberships, and listing, updating and deleting memberships at organization
 * level or within one project. The three organization-wide listings take no arguments, while each
 * other call takes its own request holder built through newBuilder(), the chained setters and
 * build(). Each project-scoped holder pairs a projectId string with the same body type as its
 * organization-level counterpart: MembershipRequest for updates and DeleteMembershipRequest for
 * deletions. No holder validates its values, so an unset field reads back as null.
 */
package com.welririx.api.organizations;

import com.welririx.api.model.DeleteMembershipRequest;
import com.welririx.api.model.MembershipDeletionResponse;
import com.welririx.api.model.MembershipRequest;
import com.welririx.api.model.MembershipResponse;
import com.welririx.api.model.MembershipsResponse;
import com.welririx.api.model.OrganizationApiKeysResponse;
import com.welririx.api.model.OrganizationProjectsResponse;

public interface OrganizationsApi {
    /**
     * Get all API keys for your organization
     */
    OrganizationApiKeysResponse organizationsGetOrganizationApiKeys();

    /**
     * Get all projects for your organization
     */
    OrganizationProjectsResponse organizationsGetOrganizationProjects();

    /**
     * Get all memberships for your organization
     */
    MembershipsResponse organizationsGetOrganizationMemberships();

    /**
     * Get all memberships for a project
     */
    MembershipsResponse organizationsGetProjectMemberships(
            APIOrganizationsGetProjectMembershipsRequest request);

    /**
     * Update a membership for your organization
     */
    MembershipResponse organizationsUpdateOrganizationMembership(
            APIOrganizationsUpdateOrganizationMembershipRequest request);

    /**
     * Update a membership for a project
     */
    MembershipResponse organizationsUpdateProjectMembership(
            APIOrganizationsUpdateProjectMembershipRequest request);

    /**
     * Delete a membership from your organization
     */
    MembershipDeletionResponse organizationsDeleteOrganizationMembership(
            APIOrganizationsDeleteOrganizationMembershipRequest request);

    /**
     * Delete a membership from a project
     */
    MembershipDeletionResponse organizationsDeleteProjectMembership(
            APIOrganizationsDeleteProjectMembershipRequest request);

    /**
     * Carries only the project id. The organization-wide membership listing needs no holder
     * because it takes no arguments.
     */
    final class APIOrganizationsGetProjectMembershipsRequest {
        private String projectId;

        /**
         * Private, so build() is the only way to make this holder, and it copies the builder's
         * project id at that moment.
         */
        private APIOrganizationsGetProjectMembershipsRequest(Builder builder) {
            projectId = builder.projectId;
        }

        public String projectId() {
            return projectId;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String projectId;

            public Builder projectId(String projectId) {
                this.projectId = projectId;
                return this;
            }

            public APIOrganizationsGetProjectMembershipsRequest build() {
                return new APIOrganizationsGetProjectMembershipsRequest(this);
            }
        }
    }

    /**
     * Wraps only the membership body, with no project id, so the same MembershipRequest type
     * serves both organization and project updates.
     */
    final class APIOrganizationsUpdateOrganizationMembershipRequest {
        private MembershipRequest membershipRequest;

        private APIOrganizationsUpdateOrganizationMembershipRequest(Builder builder) {
            membershipRequest = builder.membershipRequest;
        }

        public MembershipRequest membershipRequest() {
            return membershipRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private MembershipRequest membershipRequest;

            public Builder membershipRequest(MembershipRequest membershipRequest) {
                this.membershipRequest = membershipRequest;
                return this;
            }

            /**
             * Builds even if membershipRequest(...) was never called, leaving the body null.
             */
            public APIOrganizationsUpdateOrganizationMembershipRequest build() {
                return new APIOrganizationsUpdateOrganizationMembershipRequest(this);
            }
        }
    }

    /**
     * Pairs a projectId with the same MembershipRequest body that the organization-level update
     * uses. build() checks neither field, so either may be null.
     */
    final class APIOrganizationsUpdateProjectMembershipRequest {
        private String projectId;

        private MembershipRequest membershipRequest;

        private APIOrganizationsUpdateProjectMembershipRequest(Builder builder) {
            projectId = builder.projectId;
            membershipRequest = builder.membershipRequest;
        }

        public String projectId() {
            return projectId;
        }

        public MembershipRequest membershipRequest() {
            return membershipRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String projectId;

            private MembershipRequest membershipRequest;

            /**
             * The setters can be called in any order and repeated, and build() copies the last
             * value given for each field.
             */
            public Builder projectId(String projectId) {
                this.projectId = projectId;
                return this;
            }

            public Builder membershipRequest(MembershipRequest membershipRequest) {
                this.membershipRequest = membershipRequest;
                return this;
            }

            public APIOrganizationsUpdateProjectMembershipRequest build() {
                return new APIOrganizationsUpdateProjectMembershipRequest(this);
            }
        }
    }

    /**
     * Organization-level deletion carries just the DeleteMembershipRequest body, and its accessor
     * returns that same instance.
     */
    final class APIOrganizationsDeleteOrganizationMembershipRequest {
        private DeleteMembershipRequest deleteMembershipRequest;

        private APIOrganizationsDeleteOrganizationMembershipRequest(Builder builder) {
            deleteMembershipRequest = builder.deleteMembershipRequest;
        }

        public DeleteMembershipRequest deleteMembershipRequest() {
            return deleteMembershipRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private DeleteMembershipRequest deleteMembershipRequest;

            public Builder deleteMembershipRequest(DeleteMembershipRequest deleteMembershipRequest) {
                this.deleteMembershipRequest = deleteMembershipRequest;
                return this;
            }

            public APIOrganizationsDeleteOrganizationMembershipRequest build() {
                return new APIOrganizationsDeleteOrganizationMembershipRequest(this);
            }
        }
    }

    /**
     * Project-level deletion adds a projectId to the DeleteMembershipRequest body. The two fields
     * are independent, so setting one never fills the other.
     */
    final class APIOrganizationsDeleteProjectMembershipRequest {
        private String projectId;

        private DeleteMembershipRequest deleteMembershipRequest;

        private APIOrganizationsDeleteProjectMembershipRequest(Builder builder) {
            projectId = builder.projectId;
            deleteMembershipRequest = builder.deleteMembershipRequest;
        }

        public String projectId() {
            return projectId;
        }

        public DeleteMembershipRequest deleteMembershipRequest() {
            return deleteMembershipRequest;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String projectId;

            private DeleteMembershipRequest deleteMembershipRequest;

            public Builder projectId(String projectId) {
                this.projectId = projectId;
                return this;
            }

            public Builder deleteMembershipRequest(DeleteMembershipRequest deleteMembershipRequest) {
                this.deleteMembershipRequest = deleteMembershipRequest;
                return this;
            }

            /**
             * Each call yields a new holder from the builder's current values. A builder reused
             * for another project therefore needs projectId(...) called again, or the previous id
             * carries over.
             */
            public APIOrganizationsDeleteProjectMembershipRequest build() {
                return new APIOrganizationsDeleteProjectMembershipRequest(this);
            }
        }
    }
}
