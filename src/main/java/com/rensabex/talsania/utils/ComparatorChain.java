/*
 * Orders objects by trying each comparator in array order and returning the first nonzero result,
 * so later comparators only break ties.
 */
package com.rensabex.talsania.utils;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class ComparatorChain implements Comparator {
    private final Comparator[] comparators;

    public ComparatorChain(Comparator[] comparatorArr) {
        Intrinsics.checkNotNullParameter(comparatorArr, "comparators");
        // The array is stored as given, not copied, so later writes to the caller's array change
        // the ordering.
        this.comparators = comparatorArr;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // An empty array makes every pair compare equal.
        for (Comparator comparator : this.comparators) {
            int compare = comparator.compare(obj, obj2);
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }
}
