package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import app.json.b_2;
import app.json.c_2;

import yi.k_2;

/**
 * Holds five required values. hashCode dereferences all of them, so none may be null, though an
 * empty list is accepted.
 */
@c_2(generateAdapter = true)
public final class GroupOfFixes {

    private final List endpoints;

    private final List forFwVersionFixes;

    private final List forIaReadyVersions;

    private final String groupId;

    private final List zclMessages;

    public final List getEndpoints() {
        return this.endpoints;
    }

    public final List getForFwVersionFixes() {
        return this.forFwVersionFixes;
    }

    public final List getForIaReadyVersions() {
        return this.forIaReadyVersions;
    }

    /**
     * Parameters follow the JSON key order, not field order. Three parameters are List<String>, so
     * swapping any two of them still compiles.
     */
    public GroupOfFixes(@b_2(name = "For-IA-Ready") List<String> forIaReadyVersions, @b_2(name = "For-FW-versions") List<String> forFwVersionFixes, @b_2(name = "groupID") String groupId, @b_2(name = "endpoints") List<? extends ZclEndpoint> endpoints, @b_2(name = "zclMessages") List<String> zclMessages) {
        k_2.g(forIaReadyVersions, "forIaReadyVersions");
        k_2.g(forFwVersionFixes, "forFwVersionFixes");
        k_2.g(groupId, "groupId");
        k_2.g(endpoints, "endpoints");
        k_2.g(zclMessages, "zclMessages");
        // The lists are stored as given, so later changes made through the caller's reference show
        // up in equals, hashCode and toString.
        this.forIaReadyVersions = forIaReadyVersions;
        this.forFwVersionFixes = forFwVersionFixes;
        this.groupId = groupId;
        this.endpoints = endpoints;
        this.zclMessages = zclMessages;
    }

    /**
     * copy takes every value from its arguments and none from this instance.
     */
    public final GroupOfFixes copy(@b_2(name = "For-IA-Ready") List<String> forIaReadyVersions, @b_2(name = "For-FW-versions") List<String> forFwVersionFixes, @b_2(name = "groupID") String groupId, @b_2(name = "endpoints") List<? extends ZclEndpoint> endpoints, @b_2(name = "zclMessages") List<String> zclMessages) {
        k_2.g(forIaReadyVersions, "forIaReadyVersions");
        k_2.g(forFwVersionFixes, "forFwVersionFixes");
        k_2.g(groupId, "groupId");
        k_2.g(endpoints, "endpoints");
        k_2.g(zclMessages, "zclMessages");
        return new GroupOfFixes(forIaReadyVersions, forFwVersionFixes, groupId, endpoints, zclMessages);
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final List getZclMessages() {
        return this.zclMessages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupOfFixes)) {
            return false;
        }
        GroupOfFixes groupOfFixes = (GroupOfFixes) other;
        return k_2.b(this.forIaReadyVersions, groupOfFixes.forIaReadyVersions) && k_2.b(this.forFwVersionFixes, groupOfFixes.forFwVersionFixes) && k_2.b(this.groupId, groupOfFixes.groupId) && k_2.b(this.endpoints, groupOfFixes.endpoints) && k_2.b(this.zclMessages, groupOfFixes.zclMessages);
    }

    @Override
    public int hashCode() {
        // Fields are combined in constructor order. For example, hashes 1, 0, 0, 0 and 0 give
        // 1*31^4 = 923521.
        return (((((((this.forIaReadyVersions.hashCode() * 31) + this.forFwVersionFixes.hashCode()) * 31) + this.groupId.hashCode()) * 31) + this.endpoints.hashCode()) * 31) + this.zclMessages.hashCode();
    }

    @Override
    public String toString() {
        List list = this.forIaReadyVersions;
        List list2 = this.forFwVersionFixes;
        String str = this.groupId;
        return "GroupOfFixes(forIaReadyVersions=" + list + ", forFwVersionFixes=" + list2 + ", groupId=" + str + ", endpoints=" + this.endpoints + ", zclMessages=" + this.zclMessages + ")";
    }
}
