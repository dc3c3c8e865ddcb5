/*
 * Holds the five no-argument callbacks a sync card can trigger: view, sync, remove, report a bug
 * and open the app store. The constructor rejects any null callback, the fields are final, and
 * equals, hashCode and toString each cover all five in the constructor's order.
 */
package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class SyncCardActions {
    /**
     * Fields are declared alphabetically, but the constructor, equals, hashCode and toString all
     * use the order view, sync, remove, report bug, open app store.
     */
    private final Function0 onOpenAppStoreAction;
    private final Function0 onRemoveAction;
    private final Function0 onReportBugAction;
    private final Function0 onSyncAction;
    private final Function0 onViewAction;

    /**
     * Every null check runs before any field is assigned, so a rejected argument throws before the
     * object holds any callback.
     */
    public SyncCardActions(Function0 onViewAction, Function0 onSyncAction, Function0 onRemoveAction, Function0 onReportBugAction, Function0 onOpenAppStoreAction) {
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

    public final Function0 getOnOpenAppStoreAction() {
        return this.onOpenAppStoreAction;
    }

    public final Function0 getOnRemoveAction() {
        return this.onRemoveAction;
    }

    public final Function0 getOnReportBugAction() {
        return this.onReportBugAction;
    }

    public final Function0 getOnSyncAction() {
        return this.onSyncAction;
    }

    public final Function0 getOnViewAction() {
        return this.onViewAction;
    }

    /**
     * Returns false at the first callback pair that differs, comparing in constructor order.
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
        // Folds the five hashes as h = h*31 + next, starting from onViewAction. For example, five
        // hashes of 1 give 32, 993, 30784 and finally 954305, and larger values wrap around
        // silently on int overflow.
        return (((((((this.onViewAction.hashCode() * 31) + this.onSyncAction.hashCode()) * 31) + this.onRemoveAction.hashCode()) * 31) + this.onReportBugAction.hashCode()) * 31) + this.onOpenAppStoreAction.hashCode();
    }

    public String toString() {
        Function0 viewAction = this.onViewAction;
        Function0 syncAction = this.onSyncAction;
        Function0 removeAction = this.onRemoveAction;
        Function0 reportBugAction = this.onReportBugAction;
        Function0 openAppStoreAction = this.onOpenAppStoreAction;
        // Prints each callback through its own toString, in constructor order.
        return "SyncCardActions(onViewAction=" + viewAction + ", onSyncAction=" + syncAction + ", onRemoveAction=" + removeAction + ", onReportBugAction=" + reportBugAction + ", onOpenAppStoreAction=" + openAppStoreAction + ")";
    }
}
