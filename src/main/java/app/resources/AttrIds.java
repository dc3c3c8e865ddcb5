package app.resources;

/**
 * Every value here has the high half 0x7F01, which no other id class uses, so an id from this
 * class never equals one from another.
 */
public abstract class AttrIds
{
    /**
     * These fields are not final, so they are not compile-time constants. They cannot be switch
     * case labels, and any code may reassign them.
     */
    public static int attrSlotA = 0x7F010030;
    public static int attrSlotB = 0x7F010032;
    public static int attrSlotC = 0x7F010033;
    public static int attrSlotD = 0x7F010034;
    public static int attrSlotE = 0x7F010035;
    public static int attrSlotF = 0x7F010036;
    public static int attrSlotG = 0x7F010037;
}
