package app.extensions2;

import dj.f_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProgressionKt {
    /**
     * Integer division truncates. Example: e() = 1 and g() = 4 give 2.
     */
    public static final int middle(f_2 range) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        return (range.e() + range.g()) / 2;
    }
}
