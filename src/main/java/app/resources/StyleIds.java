package app.resources;

/**
 * Every value shares the high half 0x7F03. The fields are not final, so the compiler does not copy
 * these numbers into the code that reads them. Each read goes through the field.
 */
public abstract class StyleIds
{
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
}
