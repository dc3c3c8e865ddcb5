package app.qr2;

import tlv.Tlv;

/**
 * Six one-byte tags holding the numbers 1 to 6. Each getter returns the same shared instance on
 * every call.
 */
public abstract class QrTagConstants {
    private static final Tlv tagOne = new Tlv(new byte[]{1});
    private static final Tlv tagTwo = new Tlv(new byte[]{2});
    private static final Tlv tagThree = new Tlv(new byte[]{3});
    private static final Tlv tagFour = new Tlv(new byte[]{4});
    private static final Tlv tagFive = new Tlv(new byte[]{5});
    private static final Tlv tagSix = new Tlv(new byte[]{6});

    public static final Tlv getTagFive() {
        return tagFive;
    }

    public static final Tlv getTagFour() {
        return tagFour;
    }

    public static final Tlv getTagThree() {
        return tagThree;
    }

    public static final Tlv getTagOne() {
        return tagOne;
    }

    public static final Tlv getTagTwo() {
        return tagTwo;
    }

    public static final Tlv getTagSix() {
        return tagSix;
    }
}
