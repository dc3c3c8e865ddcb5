/*
 * Immutable value pairing one LocalId with one RemoteId; both are required in the constructor and
 * together decide equality, hashing and the text form.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

// Composite identifier for a resource that contains both local and remote identifiers.
public final class CompositeId {

    private final ResourceId.LocalId local;
    private final ResourceId.RemoteId remote;

    public CompositeId(ResourceId.LocalId local, ResourceId.RemoteId remote) {
        Intrinsics.checkNotNullParameter(local, "local");
        Intrinsics.checkNotNullParameter(remote, "remote");
        this.local = local;
        this.remote = remote;
    }

    public final ResourceId.LocalId getLocal() {
        return this.local;
    }

    public final ResourceId.RemoteId getRemote() {
        return this.remote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompositeId)) {
            return false;
        }
        CompositeId other = (CompositeId) obj;
        // Two ids are equal only when both parts match, so the same remote id with a different
        // local id is a different CompositeId.
        if (!Intrinsics.areEqual(this.local, other.local)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remote, other.remote)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both parts as local * 31 + remote, consistent with equals, so a CompositeId can
        // serve as a map key.
        return this.local.hashCode() * 31 + this.remote.hashCode();
    }

    @Override
    public String toString() {
        return "CompositeId(local=" + this.local + ", remote=" + this.remote + ")";
    }
}
