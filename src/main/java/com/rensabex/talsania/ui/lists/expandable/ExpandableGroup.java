/*
 * Models a collapsible list row that holds a value and a list of nested rows, and flattens itself
 * into the rows a list should show. When collapsed it yields only itself; when expanded it yields
 * itself plus every child's flattened rows. Equality and hashing cover the value, the children and
 * the expanded flag.
 */
package com.rensabex.talsania.ui.lists.expandable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableGroup extends Child {
    /**
     * Stored as the caller's list, not a copy, so later changes to that list show up in
     * getChildren and equals.
     */
    private final List<? extends Child> children;
    private boolean expanded;

    // When expanded, the group itself comes first, followed by the flattened items of every child.
    @Override
    public List<Child> getChildren() {
        List<Child> items;
        if (this.expanded) {
            ArrayList<Child> flattened = new ArrayList<>();
            // Recurses through child.getChildren(). For example, an expanded G holding a collapsed
            // H1 and an expanded H2, where H2 holds a collapsed H3, yields [G, H1, H2, H3].
            for (Child child : this.children) {
                CollectionsKt.addAll(flattened, child.getChildren());
            }
            items = CollectionsKt.toMutableList(flattened);
            items.add(0, this);
        } else {
            // Returns a read-only single-element list; only the expanded branch returns a list the
            // caller can add to.
            items = CollectionsKt.listOf(this);
        }
        return items;
    }

    public ExpandableGroup(Object value, List<? extends Child> children, boolean expanded) {
        super(value);
        Intrinsics.checkNotNullParameter(children, "children");
        this.children = children;
        this.expanded = expanded;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpandableGroup)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.children, (Object) ((ExpandableGroup) other).children)) {
            return false;
        }
        if (this.expanded != ((ExpandableGroup) other).expanded) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so groups that differ only in
        // expanded also hash differently.
        return (((super.hashCode() * 31) + this.children.hashCode()) * 31) + Boolean.hashCode(this.expanded);
    }
}
