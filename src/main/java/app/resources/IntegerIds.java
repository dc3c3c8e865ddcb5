/*
 * Holds four fixed integer-resource ids as literal, reassignable static ints.
 */
package app.resources;

public abstract class IntegerIds
{
    public static int integerSlotA = 0x7F080000;
    public static int integerSlotB = 0x7F080002;
    public static int integerSlotC = 0x7F080006;
    public static int integerSlotD = 0x7F080008;
}
