/*
 * Collects style-slot ids as fixed literals, then fields taken from R.attr, so the R-backed ones
 * are theme attribute ids rather than style ids. An attribute id names a slot resolved through the
 * current theme, for example with Theme.resolveAttribute, so the resulting value changes with the
 * theme while the id stays the same.
 */
package app.resources;

import com.rensabex.talsania.R;

public abstract class StyleIds
{
    /**
     * Literal ids stay as written and are not updated if aapt numbers the resources differently;
     * like every field here they are non-final and can be reassigned.
     */
    public static int styleSlotA = 0x7F030089;
    public static int styleSlotB = 0x7F03008B;
    public static int styleSlotC = 0x7F030096;
    public static int styleSlotD = 0x7F03033E;
    public static int styleSlotE = 0x7F030342;
    public static int styleSlotF = 0x7F030343;
    public static int styleSlotG = 0x7F030344;
    public static int styleSlotH = 0x7F030347;
    public static int styleSlotI = 0x7F030349;
    public static int styleSlotJ = 0x7F030366;
    public static int styleSlotK = 0x7F03036B;
    public static int styleSlotL = 0x7F03051A;
    public static int styleSlotM = 0x7F03051C;
    public static int styleSlotN = 0x7F03051E;
    public static int styleSlotO = 0x7F030523;
    public static int styleSlotP = 0x7F03052C;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int alphaFilterColor = R.attr.alphaFilterColor;
    public static int colorAnimationEnd = R.attr.colorAnimationEnd;
    public static int colorAnimationStart = R.attr.colorAnimationStart;
    public static int contributorNameAppearance = R.attr.contributorNameAppearance;
    public static int contributorNameTextAppearance = R.attr.contributorNameTextAppearance;
    /**
     * DEFAULT_STROKE_COLOR and ERROR_STROKE_COLOR keep their upper-case resource names; the case
     * is part of the R field name and must match exactly.
     */
    public static int DEFAULT_STROKE_COLOR = R.attr.DEFAULT_STROKE_COLOR;
    public static int deviceNameAppearance = R.attr.deviceNameAppearance;
    public static int disabledColor = R.attr.disabledColor;
    public static int enabledColor = R.attr.enabledColor;
    public static int ERROR_STROKE_COLOR = R.attr.ERROR_STROKE_COLOR;
    public static int faultySubtitleTextAppearance = R.attr.faultySubtitleTextAppearance;
    public static int faultyTextAppearance = R.attr.faultyTextAppearance;
    public static int nameTextAppearance = R.attr.nameTextAppearance;
    public static int overlayColor = R.attr.overlayColor;
    public static int overlayEnabled = R.attr.overlayEnabled;
    public static int overlayTintColor = R.attr.overlayTintColor;
    public static int stateTextAppearance = R.attr.stateTextAppearance;
    public static int subtitleTextAppearance = R.attr.subtitleTextAppearance;
    public static int toolbarColor = R.attr.toolbarColor;
}
