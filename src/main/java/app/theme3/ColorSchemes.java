/*
 * Builds one ColorScheme when the class loads and hands that same object back from getScheme. The
 * constructor receives 28 arguments: 22 SchemeValueExtractor values, NetworkKeyResult's default,
 * two zero longs, false, an int and null.
 */
package app.theme3;

import graphics.NetworkKeyResult;
import graphics.SchemeValueExtractor;

public abstract class ColorSchemes {
    /**
     * Arguments are matched to ColorScheme's parameters by position, so reordering them moves
     * values into other slots.
     */
    private static final ColorScheme scheme =  new ColorScheme(
            SchemeValueExtractor.fromLong(4294597195L),
            SchemeValueExtractor.fromInt(536500811),
            SchemeValueExtractor.fromLong(4294942871L),
            SchemeValueExtractor.fromLong(4280110212L),
            SchemeValueExtractor.fromInt(220023940),
            SchemeValueExtractor.fromInt(438127748),
            SchemeValueExtractor.fromLong(2149403780L),
            SchemeValueExtractor.fromLong(4284912570L),
            SchemeValueExtractor.fromLong(4290365654L),
            SchemeValueExtractor.fromLong(4281565119L),
            SchemeValueExtractor.fromLong(4292404726L),
            SchemeValueExtractor.fromInt(221478847),
            SchemeValueExtractor.fromLong(4281565119L),
            SchemeValueExtractor.fromLong(4294113023L),
            SchemeValueExtractor.fromLong(4281611336L),
            SchemeValueExtractor.fromLong(4294967295L),
            SchemeValueExtractor.fromInt(1291860093),
            SchemeValueExtractor.fromInt(553662589),
            SchemeValueExtractor.fromInt(16777215),
            SchemeValueExtractor.fromLong(4280905643L),
            SchemeValueExtractor.fromLong(4280443287L),
            SchemeValueExtractor.fromLong(4280046469L),
            NetworkKeyResult.Companion.defaultValue(),
            0L,
            0L,
            false,
            58720256,
            null
    );

    /**
     * Returns the shared instance rather than building a new one or a copy.
     */
    public static final ColorScheme getScheme() {
        return scheme;
    }
}
