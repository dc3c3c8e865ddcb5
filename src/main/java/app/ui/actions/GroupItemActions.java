/*
 * Immutable pair of click callbacks for a group item, one for the item itself and one for its
 * options menu, with value equality over both. Each callback takes one argument, and the Function1
 * signature leaves its type open.
 */
package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class GroupItemActions {
    private final Function1 onGroupClick;
    private final Function1 onGroupOptionsClick;

    public GroupItemActions(Function1 onGroupClick, Function1 onGroupOptionsClick) {
        Intrinsics.checkNotNullParameter(onGroupClick, "onGroupClick");
        Intrinsics.checkNotNullParameter(onGroupOptionsClick, "onGroupOptionsClick");
        this.onGroupClick = onGroupClick;
        this.onGroupOptionsClick = onGroupOptionsClick;
    }

    public final Function1 getOnGroupClick() {
        return this.onGroupClick;
    }

    public final Function1 getOnGroupOptionsClick() {
        return this.onGroupOptionsClick;
    }

    /**
     * Two holders are equal only when both callback pairs compare equal under Intrinsics.areEqual.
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
        // Combines the two hashes with the factor 31; the constructor forbids nulls, so no null
        // guard is needed here.
        return (this.onGroupClick.hashCode() * 31) + this.onGroupOptionsClick.hashCode();
    }

    public String toString() {
        Function1 groupClick = this.onGroupClick;
        Function1 groupOptionsClick = this.onGroupOptionsClick;
        return "GroupItemActions(onGroupClick=" + groupClick + ", onGroupOptionsClick=" + groupOptionsClick + ")";
    }
}
