/*
 * Holds when a project was last updated and who made the change. Both may be null, since the
 * constructor checks neither. Equality and hashing cover both fields and treat null as equal to
 * null.
 */
package app.model2;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectUpdateInfo {
    private final ZonedDateTime lastUpdatedAt;
    private final String madeBy;

    public ProjectUpdateInfo(ZonedDateTime lastUpdatedAt, String madeBy) {
        this.lastUpdatedAt = lastUpdatedAt;
        this.madeBy = madeBy;
    }

    public final ZonedDateTime getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public final String getMadeBy() {
        return madeBy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProjectUpdateInfo)) {
            return false;
        }
        ProjectUpdateInfo that = (ProjectUpdateInfo) other;
        if (!Intrinsics.areEqual(this.lastUpdatedAt, that.lastUpdatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.madeBy, that.madeBy)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash to 0. An instance with both fields null hashes to 0*31 + 0 = 0, and one
        // with only madeBy set hashes to madeBy's own hash.
        int result = lastUpdatedAt == null ? 0 : lastUpdatedAt.hashCode();
        int result2 = result * 31;
        return result2 + (madeBy != null ? madeBy.hashCode() : 0);
    }

    public String toString() {
        return "ProjectUpdateInfo(lastUpdatedAt=" + lastUpdatedAt + ", madeBy=" + madeBy + ")";
    }
}
