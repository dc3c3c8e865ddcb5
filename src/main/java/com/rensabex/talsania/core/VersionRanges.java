package com.rensabex.talsania.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class VersionRanges {
    /**
     * Returns the same list, or throws IllegalArgumentException if any two ranges overlap. Null
     * bounds are skipped.
     */
    public static final List<VersionCompatibilityRange> requireMutuallyExclusive(List<VersionCompatibilityRange> ranges) {
        Intrinsics.checkNotNullParameter(ranges, "ranges");
        boolean exclusive = true;
        outer:
        for (VersionCompatibilityRange range : ranges) {
            List<VersionCompatibilityRange> others = new ArrayList<>();
            boolean skippedSelf = false;
            for (VersionCompatibilityRange other : ranges) {
                // Only one occurrence of the range itself is skipped, so two equal ranges in the
                // list are still checked against each other.
                if (skippedSelf || !Intrinsics.areEqual(other, range)) {
                    others.add(other);
                } else {
                    skippedSelf = true;
                }
            }
            // Two ranges overlap when a bound of one lies inside the other.
            for (VersionCompatibilityRange other : others) {
                Version maxVersion = range.getMax();
                if (maxVersion != null && other.isCompatible(maxVersion)) {
                    exclusive = false;
                    break outer;
                }
                Version minVersion = range.getMin();
                if (minVersion != null && other.isCompatible(minVersion)) {
                    exclusive = false;
                    break outer;
                }
            }
        }
        if (!exclusive) {
            throw new IllegalArgumentException("Version ranges must be mutually exclusive");
        }
        return ranges;
    }
}
