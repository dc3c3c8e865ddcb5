package app.extensions2;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProgressionKt {
    /**
     * Integer division truncates. Example: getFirst() = 1 and getLast() = 4 give 2.
     */
    public static final int middle(IntRange range) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        return (range.getFirst() + range.getLast()) / 2;
    }
}
