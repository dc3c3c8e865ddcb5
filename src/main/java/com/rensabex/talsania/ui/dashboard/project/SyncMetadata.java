/*
 * Turns the sync phases reported for a resource into IN_PROGRESS, DONE or IDLE. It remembers the
 * id last seen in progress, so that a finish for that id is reported as DONE once.
 */
package com.rensabex.talsania.ui.dashboard.project;

import app.model3.ResourceId;
import app.model2.SyncPhase;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class SyncMetadata {
    // id of the sync that was last seen in progress
    private ResourceId pendingId;

    public enum State {
        IN_PROGRESS,
        DONE,
        IDLE;

        private static final EnumEntries<State> $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    private final void setPendingId(ResourceId value) {
        this.pendingId = value;
    }

    private final State startSync(ResourceId value) {
        setPendingId(value);
        return State.IN_PROGRESS;
    }

    /**
     * Clears the stored id only on a match. The id passed in is never null here, so a null
     * pendingId never matches.
     */
    private final boolean clearIfPending(ResourceId value) {
        if (Intrinsics.areEqual(this.pendingId, value)) {
            this.pendingId = null;
            return true;
        }
        return false;
    }

    private final State finishSync(ResourceId value) {
        if (clearIfPending(value)) {
            return State.DONE;
        }
        return State.IDLE;
    }

    /**
     * Example for id A: InProgress gives IN_PROGRESS and records A, Completed then gives DONE and
     * clears A, and a second Completed gives IDLE. Failed and Cancelled return IDLE without
     * clearing, so a later Idle or Completed for A still yields DONE. Starting id B replaces A,
     * after which A's completion yields IDLE.
     */
    public final State resolveState(ResourceId id, SyncPhase syncState) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(syncState, "syncState");
        if (Intrinsics.areEqual(syncState, SyncPhase.FailedPhase.INSTANCE)) {
            return State.IDLE;
        }
        if (Intrinsics.areEqual(syncState, SyncPhase.IdlePhase.INSTANCE)) {
            return finishSync(id);
        }
        if (syncState instanceof SyncPhase.InProgressPhase) {
            return startSync(id);
        }
        if (Intrinsics.areEqual(syncState, SyncPhase.CompletedPhase.INSTANCE)) {
            return finishSync(id);
        }
        if (Intrinsics.areEqual(syncState, SyncPhase.CancelledPhase.INSTANCE)) {
            return State.IDLE;
        }
        // Reached only by a SyncPhase value that matches none of the five cases above.
        throw new NoWhenBranchMatchedException();
    }
}
