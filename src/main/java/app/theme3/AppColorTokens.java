/*
 * Holds nine color values as static long fields. A static initializer builds each one once, when
 * the class loads, by passing a literal to SchemeValueExtractor. The values are read through
 * instance getters on the single INSTANCE. Because the fields are static, each getter returns the
 * same value on every call.
 */
package app.theme3;

import graphics.SchemeValueExtractor;

/** Central catalog of named color values */
public final class AppColorTokens {
    /**
     * The private constructor makes this the only instance. The getters are instance methods, so
     * callers reach the values through it.
     */
    public static final AppColorTokens INSTANCE = new AppColorTokens();

    private static final long whiteRgb;
    private static final long white;
    private static final long overlay;
    private static final long grayLight;
    private static final long grayMid;
    private static final long grayDark;
    private static final long red;
    private static final long pinkLight;
    private static final long green;

    private AppColorTokens() {
    }

    static {
        whiteRgb = SchemeValueExtractor.fromInt(16777215);
        white = SchemeValueExtractor.fromLong(4294967295L);
        overlay = SchemeValueExtractor.fromInt(267386880);
        grayLight = SchemeValueExtractor.fromLong(4291348680L);
        grayMid = SchemeValueExtractor.fromLong(4285887862L);
        grayDark = SchemeValueExtractor.fromLong(4284637796L);
        red = SchemeValueExtractor.fromLong(4293409348L);
        pinkLight = SchemeValueExtractor.fromLong(4294951879L);
        green = SchemeValueExtractor.fromLong(4284732536L);
    }

    /**
     * Returns the same long on every call.
     */
    public final long getOverlay() {
        return overlay;
    }

    public final long getPinkLight() {
        return pinkLight;
    }

    public final long getRed() {
        return red;
    }

    public final long getGrayLight() {
        return grayLight;
    }

    public final long getGrayMid() {
        return grayMid;
    }

    public final long getGrayDark() {
        return grayDark;
    }

    public final long getGreen() {
        return green;
    }

    public final long getWhiteRgb() {
        return whiteRgb;
    }

    public final long getWhite() {
        return white;
    }
}
