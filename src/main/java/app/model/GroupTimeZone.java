/*
 * Immutable pairing of a group id with a time-zone string. equals and hashCode both use both
 * fields, so two instances are equal only when the id and the zone text match exactly. The text is
 * compared as a plain string and is not parsed as a time zone.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class GroupTimeZone {

    private final long groupId;
    private final String timeZone;

    public GroupTimeZone(long groupId, String timeZone) {
        // A null zone is rejected before any field is set.
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.groupId = groupId;
        this.timeZone = timeZone;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final GroupTimeZone copy(long groupId, String timeZone) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        return new GroupTimeZone(groupId, timeZone);
    }

    // Bits set in mask take the value from source instead of the given argument.
    public static GroupTimeZone copy(GroupTimeZone source, long groupId, String timeZone, int mask, Object marker) {
        // Example: mask 2 keeps source.timeZone and uses the given groupId, while mask 3 returns a
        // copy of source. marker is not read.
        return source.copy((mask & 1) != 0 ? source.groupId : groupId, (mask & 2) != 0 ? source.timeZone : timeZone);
    }

    public String toString() {
        return "GroupTimeZone(groupId=" + this.groupId + ", timeZone=" + this.timeZone + ")";
    }

    @Override
    public int hashCode() {
        // The hash is 31 * Long.hashCode(groupId) + timeZone.hashCode(). timeZone cannot be null
        // after construction, so it needs no guard.
        int result = Long.hashCode(this.groupId);
        result = result * 31 + this.timeZone.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GroupTimeZone)) {
                return false;
            } else {
                GroupTimeZone that = (GroupTimeZone)other;
                if (this.groupId != that.groupId) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.timeZone, that.timeZone);
                }
            }
        } else {
            return true;
        }
    }
}
