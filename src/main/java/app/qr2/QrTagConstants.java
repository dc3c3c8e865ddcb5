/*
 * Six shared Tlv constants, each built from a one-byte array holding its own number from 1 to 6.
 * Every getter returns the same static instance on each call, so the constants and the getters are
 * interchangeable.
 */
package app.qr2;

import tlv.Tlv;

public abstract class QrTagConstants {
    public static final Tlv TAG_ONE = new Tlv(new byte[]{1});
    public static final Tlv TAG_TWO = new Tlv(new byte[]{2});
    public static final Tlv TAG_THREE = new Tlv(new byte[]{3});
    public static final Tlv TAG_FOUR = new Tlv(new byte[]{4});
    public static final Tlv TAG_FIVE = new Tlv(new byte[]{5});
    public static final Tlv TAG_SIX = new Tlv(new byte[]{6});

    public static final Tlv getTagFive() {
        return TAG_FIVE;
    }

    public static final Tlv getTagFour() {
        return TAG_FOUR;
    }

    public static final Tlv getTagThree() {
        return TAG_THREE;
    }

    public static final Tlv getTagOne() {
        return TAG_ONE;
    }

    public static final Tlv getTagTwo() {
        return TAG_TWO;
    }

    public static final Tlv getTagSix() {
        return TAG_SIX;
    }
}
