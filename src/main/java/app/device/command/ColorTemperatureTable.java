/*
 * Builds, once at class load, two maps that each send the keys 1 to 4 to a Levels entry. Each
 * entry pairs an int level with a ConvertibleValue. Every number is read from a hex string through
 * textBytes and HexNumbers in little-endian order, not written as a literal. The getters hand out
 * those same map instances.
 */
package app.device.command;

import app.codec.util.HexNumbers;

import com.rensabex.talsania.core.data.ColorTemperatureUnit;

import java.nio.ByteOrder;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;

import app.model3.ConversionsKt;
import app.model3.ConvertibleValue;
import app.model3.Levels;
import app.model3.MacAddress;

/**
 * Holds only static state, built by the static initializer the first time the class is used. The
 * eight Levels fields keep each entry, but the maps are what the getters expose.
 */
public abstract class ColorTemperatureTable {

    private static final Levels miredLevel1;
    private static final Levels kelvinLevel1;
    private static final Levels miredLevel2;
    private static final Levels kelvinLevel2;
    private static final Levels miredLevel3;
    private static final Levels kelvinLevel3;
    private static final Levels miredLevel4;
    private static final Levels kelvinLevel4;
    /**
     * Holds only the Long keys 1L to 4L. get with any other key returns null, and so does get with
     * an Integer such as 1, because Integer never equals Long.
     */
    public static final Map<Long, Levels> kelvinTable;
    public static final Map<Long, Levels> miredTable;

    static {
        // Each of the eight entries follows the same steps: a one-byte hex string gives the int
        // level, then a two-byte hex string gives the long behind the ConvertibleValue.
        MacAddress bytes1 = ConversionsKt.textBytes("F6");
        // One byte order is shared by every parse below. In little-endian order the first byte of
        // the text is the least significant, so in a two-byte string the second byte is the high
        // one.
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level1 = HexNumbers.parseHexInt(bytes1, byteOrder);
        MacAddress bytes2 = ConversionsKt.textBytes("B500");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        ColorTemperatureUnit unit = ColorTemperatureUnit.MIRED;
        // The parsed long is widened to double for ConvertibleValue. Any two-byte value fits a
        // double exactly, so nothing is rounded.
        Levels entry1 = new Levels(level1, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes2, byteOrder)), unit));
        miredLevel1 = entry1;
        MacAddress bytes3 = ConversionsKt.textBytes("F1");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level2 = HexNumbers.parseHexInt(bytes3, byteOrder);
        MacAddress bytes4 = ConversionsKt.textBytes("B500");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        // Paired entries read the same second text: entries 1 and 2 share one value, entries 3 to
        // 6 share another, and entries 7 and 8 share a third. Only their first byte differs.
        Levels entry2 = new Levels(level2, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes4, byteOrder)), unit));
        kelvinLevel1 = entry2;
        MacAddress bytes5 = ConversionsKt.textBytes("D2");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level3 = HexNumbers.parseHexInt(bytes5, byteOrder);
        MacAddress bytes6 = ConversionsKt.textBytes("4D01");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        Levels entry3 = new Levels(level3, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes6, byteOrder)), unit));
        miredLevel2 = entry3;
        MacAddress bytes7 = ConversionsKt.textBytes("BE");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level4 = HexNumbers.parseHexInt(bytes7, byteOrder);
        MacAddress bytes8 = ConversionsKt.textBytes("4D01");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        Levels entry4 = new Levels(level4, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes8, byteOrder)), unit));
        kelvinLevel2 = entry4;
        MacAddress bytes9 = ConversionsKt.textBytes("EB");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level5 = HexNumbers.parseHexInt(bytes9, byteOrder);
        MacAddress bytes10 = ConversionsKt.textBytes("4D01");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        Levels entry5 = new Levels(level5, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes10, byteOrder)), unit));
        miredLevel3 = entry5;
        MacAddress bytes11 = ConversionsKt.textBytes("DF");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level6 = HexNumbers.parseHexInt(bytes11, byteOrder);
        MacAddress bytes12 = ConversionsKt.textBytes("4D01");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        Levels entry6 = new Levels(level6, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes12, byteOrder)), unit));
        kelvinLevel3 = entry6;
        MacAddress bytes13 = ConversionsKt.textBytes("C3");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level7 = HexNumbers.parseHexInt(bytes13, byteOrder);
        MacAddress bytes14 = ConversionsKt.textBytes("C800");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        Levels entry7 = new Levels(level7, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes14, byteOrder)), unit));
        miredLevel4 = entry7;
        MacAddress bytes15 = ConversionsKt.textBytes("A5");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        int level8 = HexNumbers.parseHexInt(bytes15, byteOrder);
        MacAddress bytes16 = ConversionsKt.textBytes("C800");
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        Levels entry8 = new Levels(level8, new ConvertibleValue(((double) HexNumbers.parseHexLong(bytes16, byteOrder)), unit));
        kelvinLevel4 = entry8;
        // Odd-numbered entries go to miredTable and even-numbered ones to kelvinTable, each under
        // keys 1 to 4 in building order. Kotlin's mapOf keeps that order when iterating.
        miredTable = MapsKt.mapOf(TuplesKt.to(1L, entry1), TuplesKt.to(2L, entry3), TuplesKt.to(3L, entry5), TuplesKt.to(4L, entry7));
        kelvinTable = MapsKt.mapOf(TuplesKt.to(1L, entry2), TuplesKt.to(2L, entry4), TuplesKt.to(3L, entry6), TuplesKt.to(4L, entry8));
    }

    /**
     * Raw Map return type. Every caller gets the very instance held in the field, not a copy.
     */
    public static final Map getKelvinTable() {
        return kelvinTable;
    }

    public static final Map getMiredTable() {
        return miredTable;
    }
}
