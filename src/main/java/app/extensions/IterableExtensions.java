/*
 * Reports whether two iterables share at least one element by equals. intersect builds a set, so
 * an empty side gives false.
 */
package app.extensions;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class IterableExtensions {
    public static final boolean containsAny(Iterable iterable, Iterable other) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        return !((Collection) CollectionsKt.intersect(iterable, other)).isEmpty();
    }
}
