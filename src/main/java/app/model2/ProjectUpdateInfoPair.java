/*
 * Immutable pair of project update info, one remote and one local. Neither side is null-checked,
 * so either or both may be null. equals compares them null-safely, and hashCode counts a null side
 * as 0.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectUpdateInfoPair {
    private final ProjectUpdateInfo local;
    private final ProjectUpdateInfo remote;

    /**
     * Parameters come remote first, then local, the reverse of the field declarations.
     */
    public ProjectUpdateInfoPair(ProjectUpdateInfo remote2, ProjectUpdateInfo local2) {
        this.remote = remote2;
        this.local = local2;
    }

    public final ProjectUpdateInfo getLocal() {
        return this.local;
    }

    public final ProjectUpdateInfo getRemote() {
        return this.remote;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProjectUpdateInfoPair)) {
            return false;
        }
        ProjectUpdateInfoPair projectUpdateInfoPair = (ProjectUpdateInfoPair) other;
        return !Intrinsics.areEqual((Object) this.remote, (Object) projectUpdateInfoPair.remote) ? false : Intrinsics.areEqual((Object) this.local, (Object) projectUpdateInfoPair.local);
    }

    @Override
    public int hashCode() {
        ProjectUpdateInfo projectUpdateInfo = this.remote;
        int result = 0;
        // Remote hash times 31 plus local hash. With both sides null the result is 0; with only
        // local null it is the remote hash times 31.
        int hashCode = (projectUpdateInfo == null ? 0 : projectUpdateInfo.hashCode()) * 31;
        ProjectUpdateInfo projectUpdateInfo2 = this.local;
        if (projectUpdateInfo2 != null) {
            result = projectUpdateInfo2.hashCode();
        }
        return hashCode + result;
    }

    @Override
    public String toString() {
        ProjectUpdateInfo projectUpdateInfo = this.remote;
        ProjectUpdateInfo projectUpdateInfo2 = this.local;
        return "ProjectUpdateInfoPair(remote=" + projectUpdateInfo + ", local=" + projectUpdateInfo2 + ")";
    }
}
