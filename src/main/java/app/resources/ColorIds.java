/*
 * Collects color-slot ids as fixed hexadecimal literals, then three ids taken from R.dimen rather
 * than R.color, so those last three are dimension ids despite the class name. Being non-final
 * statics, every field is read at its current value and can be overwritten by any caller.
 */
package app.resources;

import com.rensabex.talsania.R;

public abstract class ColorIds
{
    /**
     * The Up-suffixed literals, like the lettered ones after them, are fixed numbers that do not
     * track R when aapt renumbers color resources.
     */
    public static int colorSlotUpA = 0x7F060371;
    public static int colorSlotUpB = 0x7F060372;
    public static int colorSlotUpC = 0x7F060374;
    public static int colorSlotUpD = 0x7F060376;
    public static int colorSlotUpE = 0x7F060377;
    public static int colorSlotUpF = 0x7F060378;
    public static int colorSlotA = 0x7F060058;
    public static int colorSlotB = 0x7F06005E;
    public static int colorSlotC = 0x7F06005F;
    public static int colorSlotD = 0x7F0600A5;
    public static int colorSlotE = 0x7F0600A6;
    public static int colorSlotF = 0x7F0600A7;
    public static int colorSlotG = 0x7F0600B5;
    public static int colorSlotH = 0x7F0600B8;
    public static int colorSlotI = 0x7F0600B9;
    public static int colorSlotJ = 0x7F0600BB;
    public static int colorSlotK = 0x7F0600BD;
    public static int colorSlotL = 0x7F0600BF;
    public static int colorSlotM = 0x7F0600C1;
    public static int colorSlotN = 0x7F060346;
    public static int colorSlotO = 0x7F06034B;
    public static int colorSlotP = 0x7F06034F;
    public static int colorSlotQ = 0x7F060350;
    public static int colorSlotR = 0x7F060351;
    public static int colorSlotS = 0x7F060352;
    public static int colorSlotT = 0x7F060356;
    public static int colorSlotU = 0x7F060358;
    public static int colorSlotV = 0x7F06035C;
    public static int colorSlotW = 0x7F06035D;
    public static int colorSlotX = 0x7F060362;
    public static int colorSlotY = 0x7F06036F;
    public static int colorSlotZ = 0x7F060370;

    // Ids read under their resource names; aapt numbers these resources (src/main/res).
    public static int colorSlotUp = R.dimen.colorSlotUp;
    public static int listPaddingBottom = R.dimen.listPaddingBottom;
    public static int listPaddingTop = R.dimen.listPaddingTop;
}
