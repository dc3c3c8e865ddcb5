/*
 * Immutable value holding five fields: two string lists keyed For-IA-Ready and For-FW-versions, a
 * groupID string, a list of ZclEndpoint under endpoints, and a zclMessages string list. Every
 * argument to the constructor and to copy must be non-null. equals, hashCode and toString cover
 * all five fields in constructor order.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class GroupOfFixes {

    private final List<ZclEndpoint> endpoints;

    private final List<String> forFwVersionFixes;

    private final List<String> forIaReadyVersions;

    private final String groupId;

    private final List<String> zclMessages;

    public final List<ZclEndpoint> getEndpoints() {
        return this.endpoints;
    }

    public final List<String> getForFwVersionFixes() {
        return this.forFwVersionFixes;
    }

    public final List<String> getForIaReadyVersions() {
        return this.forIaReadyVersions;
    }

    public GroupOfFixes(@Json(name = "For-IA-Ready") List<String> forIaReadyVersions, @Json(name = "For-FW-versions") List<String> forFwVersionFixes, @Json(name = "groupID") String groupId, @Json(name = "endpoints") List<ZclEndpoint> endpoints, @Json(name = "zclMessages") List<String> zclMessages) {
        Intrinsics.checkNotNullParameter(forIaReadyVersions, "forIaReadyVersions");
        Intrinsics.checkNotNullParameter(forFwVersionFixes, "forFwVersionFixes");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(endpoints, "endpoints");
        Intrinsics.checkNotNullParameter(zclMessages, "zclMessages");
        // Stores the references it is given, and the getters hand back the same objects, so the
        // lists are shared with whoever built this object.
        this.forIaReadyVersions = forIaReadyVersions;
        this.forFwVersionFixes = forFwVersionFixes;
        this.groupId = groupId;
        this.endpoints = endpoints;
        this.zclMessages = zclMessages;
    }

    /**
     * Creates a new object purely from the arguments; nothing is taken from this instance.
     */
    public final GroupOfFixes copy(@Json(name = "For-IA-Ready") List<String> forIaReadyVersions, @Json(name = "For-FW-versions") List<String> forFwVersionFixes, @Json(name = "groupID") String groupId, @Json(name = "endpoints") List<ZclEndpoint> endpoints, @Json(name = "zclMessages") List<String> zclMessages) {
        Intrinsics.checkNotNullParameter(forIaReadyVersions, "forIaReadyVersions");
        Intrinsics.checkNotNullParameter(forFwVersionFixes, "forFwVersionFixes");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(endpoints, "endpoints");
        Intrinsics.checkNotNullParameter(zclMessages, "zclMessages");
        return new GroupOfFixes(forIaReadyVersions, forFwVersionFixes, groupId, endpoints, zclMessages);
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final List<String> getZclMessages() {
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
        // Stops at the first unequal field; the List fields compare through their own equals.
        return Intrinsics.areEqual(this.forIaReadyVersions, groupOfFixes.forIaReadyVersions) && Intrinsics.areEqual(this.forFwVersionFixes, groupOfFixes.forFwVersionFixes) && Intrinsics.areEqual(this.groupId, groupOfFixes.groupId) && Intrinsics.areEqual(this.endpoints, groupOfFixes.endpoints) && Intrinsics.areEqual(this.zclMessages, groupOfFixes.zclMessages);
    }

    @Override
    public int hashCode() {
        // Folds five hashes with multiplier 31 in wrapping int arithmetic. If every field hashes
        // to 1, the steps are 32, 993, 30784 and finally 954305.
        return (((((((this.forIaReadyVersions.hashCode() * 31) + this.forFwVersionFixes.hashCode()) * 31) + this.groupId.hashCode()) * 31) + this.endpoints.hashCode()) * 31) + this.zclMessages.hashCode();
    }

    @Override
    public String toString() {
        // The locals only read the first three fields; the text lists all fields in constructor
        // order.
        List list = this.forIaReadyVersions;
        List list2 = this.forFwVersionFixes;
        String str = this.groupId;
        return "GroupOfFixes(forIaReadyVersions=" + list + ", forFwVersionFixes=" + list2 + ", groupId=" + str + ", endpoints=" + this.endpoints + ", zclMessages=" + this.zclMessages + ")";
    }
}
