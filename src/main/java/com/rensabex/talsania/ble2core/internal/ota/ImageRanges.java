/*
 * Holds eight fixed inclusive integer ranges as shared constants behind one instance, each exposed
 * through its own getter. They are built once when the class loads and never reassigned, so every
 * caller gets the same IntRange objects.
 */
package com.rensabex.talsania.ble2core.internal.ota;

import kotlin.ranges.IntRange;

final class ImageRanges {
    public static final ImageRanges INSTANCE = new ImageRanges();
    /**
     * IntRange includes both ends, so this range covers four values: 0, 1, 2 and 3.
     */
    private static final IntRange range0To3 = new IntRange(0, 3);
    private static final IntRange range4To5 = new IntRange(4, 5);

    private static final IntRange range10To11 = new IntRange(10, 11);
    private static final IntRange range12To13 = new IntRange(12, 13);
    private static final IntRange range14To17 = new IntRange(14, 17);
    private static final IntRange range18To19 = new IntRange(18, 19);
    /**
     * The widest range: 20 through 51 inclusive holds 51 - 20 + 1 = 32 values.
     */
    private static final IntRange range20To51 = new IntRange(20, 51);
    private static final IntRange range52To55 = new IntRange(52, 55);

    private ImageRanges() {}

    public final IntRange getRange0To3() {
        return range0To3;
    }

    public final IntRange getRange14To17() {
        return range14To17;
    }

    public final IntRange getRange4To5() {
        return range4To5;
    }

    public final IntRange getRange12To13() {
        return range12To13;
    }

    public final IntRange getRange10To11() {
        return range10To11;
    }

    public final IntRange getRange20To51() {
        return range20To51;
    }

    public final IntRange getRange52To55() {
        return range52To55;
    }

    public final IntRange getRange18To19() {
        return range18To19;
    }
}
