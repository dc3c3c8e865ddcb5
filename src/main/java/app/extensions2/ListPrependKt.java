/*
 * Inserts the item at index 0 of the same mutable list and returns that list; nothing is copied.
 */
package app.extensions2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListPrependKt {
    public static final List prepend(List list, Object item) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        list.add(0, item);
        return list;
    }
}
