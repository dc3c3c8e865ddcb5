/*
 * Builds kotlin Pair objects under three interchangeable names that all go through pairOf, and
 * turns a pair into a two-element list of first, then second.
 */
package app.util4;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PairsKt {
    public static final Pair pairOf(Object first, Object second) {
        return new Pair<>(first, second);
    }

    public static final Pair pair(Object first, Object second) {
        return pairOf(first, second);
    }

    public static final Pair to(Object first, Object second) {
        return pairOf(first, second);
    }

    public static final List toList(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<this>");
        return CollectionsKt.listOf(pair.getFirst(), pair.getSecond());
    }
}
