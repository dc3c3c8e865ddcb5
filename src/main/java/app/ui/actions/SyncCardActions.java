package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

import functions.a_2;

/**
 * Holds the five sync card callbacks. All are checked non-null, which hashCode relies on.
 */
public final class SyncCardActions {
    private final a_2 onOpenAppStoreAction;
    private final a_2 onRemoveAction;
    private final a_2 onReportBugAction;
    private final a_2 onSyncAction;
    private final a_2 onViewAction;

    /**
     * The constructor order (view, sync, remove, report bug, open store) differs from the field
     * declaration order. equals, hashCode and toString all follow the constructor order.
     */
    public SyncCardActions(a_2 onViewAction, a_2 onSyncAction, a_2 onRemoveAction, a_2 onReportBugAction, a_2 onOpenAppStoreAction) {
        Intrinsics.checkNotNullParameter(onViewAction, "onViewAction");
        Intrinsics.checkNotNullParameter(onSyncAction, "onSyncAction");
        Intrinsics.checkNotNullParameter(onRemoveAction, "onRemoveAction");
        Intrinsics.checkNotNullParameter(onReportBugAction, "onReportBugAction");
        Intrinsics.checkNotNullParameter(onOpenAppStoreAction, "onOpenAppStoreAction");
        this.onViewAction = onViewAction;
        this.onSyncAction = onSyncAction;
        this.onRemoveAction = onRemoveAction;
        this.onReportBugAction = onReportBugAction;
        this.onOpenAppStoreAction = onOpenAppStoreAction;
    }

    public final a_2 getOnOpenAppStoreAction() {
        return this.onOpenAppStoreAction;
    }

    public final a_2 getOnRemoveAction() {
        return this.onRemoveAction;
    }

    public final a_2 getOnReportBugAction() {
        return this.onReportBugAction;
    }

    public final a_2 getOnSyncAction() {
        return this.onSyncAction;
    }

    public final a_2 getOnViewAction() {
        return this.onViewAction;
    }

    /**
     * Callbacks are compared in constructor order, and the check stops at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncCardActions)) {
            return false;
        }
        SyncCardActions other = (SyncCardActions) obj;
        if (!Intrinsics.areEqual(this.onViewAction, other.onViewAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onSyncAction, other.onSyncAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onRemoveAction, other.onRemoveAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onReportBugAction, other.onReportBugAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.onOpenAppStoreAction, other.onOpenAppStoreAction);
    }

    public int hashCode() {
        // Multiply-by-31 fold in constructor order, with int overflow wrapping silently. For
        // example, hashes 1, 0, 0, 0, 2 give 31^4+2 = 923523.
        return (((((((this.onViewAction.hashCode() * 31) + this.onSyncAction.hashCode()) * 31) + this.onRemoveAction.hashCode()) * 31) + this.onReportBugAction.hashCode()) * 31) + this.onOpenAppStoreAction.hashCode();
    }

    public String toString() {
        a_2 viewAction = this.onViewAction;
        a_2 syncAction = this.onSyncAction;
        a_2 removeAction = this.onRemoveAction;
        a_2 reportBugAction = this.onReportBugAction;
        a_2 openAppStoreAction = this.onOpenAppStoreAction;
        return "SyncCardActions(onViewAction=" + viewAction + ", onSyncAction=" + syncAction + ", onRemoveAction=" + removeAction + ", onReportBugAction=" + reportBugAction + ", onOpenAppStoreAction=" + openAppStoreAction + ")";
    }
}
