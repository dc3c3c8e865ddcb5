/*
 * Records, for one project's local id, whether the hasNewLocalTest flag is set, as a value
 * compared by both fields.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectTestResultsBackupStatus {

    private final boolean hasNewLocalTest;
    private final ResourceId.LocalId projectId;

    public ProjectTestResultsBackupStatus(ResourceId.LocalId projectId, boolean hasNewLocalTest) {
        // Only the project id is checked, since the flag is a primitive and cannot be null.
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        this.projectId = projectId;
        this.hasNewLocalTest = hasNewLocalTest;
    }

    public final boolean getHasNewLocalTest() {
        return this.hasNewLocalTest;
    }

    public final ResourceId.LocalId getProjectId() {
        return this.projectId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProjectTestResultsBackupStatus)) {
            return false;
        }
        ProjectTestResultsBackupStatus that = (ProjectTestResultsBackupStatus) other;
        if (!Intrinsics.areEqual(this.projectId, that.projectId)
                || !(this.hasNewLocalTest == that.hasNewLocalTest)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the same project hashes
        // differently for the two flag values.
        return (this.projectId.hashCode() * 31) + Boolean.hashCode(this.hasNewLocalTest);
    }

    public String toString() {
        return "ProjectTestResultsBackupStatus(projectId=" + this.projectId + ", hasNewLocalTest=" + this.hasNewLocalTest + ')';
    }
}
