package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

import functions.l_2;

/**
 * Holds the two group callbacks. Both are checked non-null, which hashCode relies on, since it
 * calls hashCode on each without a null guard.
 */
public final class GroupItemActions {
    private final l_2 onGroupClick;
    private final l_2 onGroupOptionsClick;

    public GroupItemActions(l_2 onGroupClick, l_2 onGroupOptionsClick) {
        Intrinsics.checkNotNullParameter(onGroupClick, "onGroupClick");
        Intrinsics.checkNotNullParameter(onGroupOptionsClick, "onGroupOptionsClick");
        this.onGroupClick = onGroupClick;
        this.onGroupOptionsClick = onGroupOptionsClick;
    }

    public final l_2 getOnGroupClick() {
        return this.onGroupClick;
    }

    public final l_2 getOnGroupOptionsClick() {
        return this.onGroupOptionsClick;
    }

    /**
     * Two holders are equal only when each callback is equal by its own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupItemActions)) {
            return false;
        }
        GroupItemActions other = (GroupItemActions) obj;
        if (!Intrinsics.areEqual(this.onGroupClick, other.onGroupClick)) {
            return false;
        }
        return Intrinsics.areEqual(this.onGroupOptionsClick, other.onGroupOptionsClick);
    }

    public int hashCode() {
        // For example, callback hashes 2 and 5 give 2*31+5 = 67.
        return (this.onGroupClick.hashCode() * 31) + this.onGroupOptionsClick.hashCode();
    }

    public String toString() {
        l_2 groupClick = this.onGroupClick;
        l_2 groupOptionsClick = this.onGroupOptionsClick;
        return "GroupItemActions(onGroupClick=" + groupClick + ", onGroupOptionsClick=" + groupOptionsClick + ")";
    }
}
