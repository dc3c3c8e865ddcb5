/*
 * Generic wrapper pairing any item, null allowed, with a selected flag. Selection changes through
 * copy, which returns a new instance. copy$default fills flagged arguments from the current
 * instance before delegating to copy.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

public final class Selectable<T> {
    private final T item;

    private final boolean isSelected;

    public Selectable(T item2, boolean isSelected) {
        this.item = item2;
        this.isSelected = isSelected;
    }

    /**
     * Bit 1 keeps the item and bit 2 the flag. For example, mask 1 keeps the item and takes the
     * new flag, so copy$default(s, null, !s.isSelected(), 1, null) toggles selection.
     */
    public static Selectable copy$default(Selectable selectable, Object obj, boolean z, int i, Object obj2) {
        if ((i & 1) != 0) {
            obj = selectable.item;
        }
        if ((i & 2) != 0) {
            z = selectable.isSelected;
        }
        return selectable.copy(obj, z);
    }

    public final Selectable<T> copy(T item2, boolean isSelected) {
        return new Selectable<>(item2, isSelected);
    }

    public final T component1() {
        return this.item;
    }

    public final T getItem() {
        return this.item;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Selectable)) {
            return false;
        }
        Selectable selectable = (Selectable) other;
        return !Intrinsics.areEqual(this.item, selectable.item) ? false : this.isSelected == selectable.isSelected;
    }

    @Override
    public int hashCode() {
        // A null item contributes 0 before the flag's Boolean hash is added.
        int hashCode = (this.item == null ? 0 : this.item.hashCode()) * 31;
        boolean z = this.isSelected;
        return hashCode + Boolean.hashCode(z);
    }

    @Override
    public String toString() {
        Object obj = this.item;
        boolean z = this.isSelected;
        return "Selectable(item=" + obj + ", isSelected=" + z + ")";
    }
}
