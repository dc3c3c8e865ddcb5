/*
 * Singleton ByteConverter that takes the last comma-separated item of a UTF-8 reply as bytes and
 * returns an integer built from its final two bytes, read as little-endian.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.codec.util.HexNumbers;
import app.codec.util.TextCodecKt;
import kotlin.jvm.internal.Intrinsics;
import app.model3.ConversionsKt;
import app.model3.MacAddress;
import kotlin.ranges.RangesKt;
import kotlin.collections.ArraysKt;

import java.nio.ByteOrder;

public final class ShortValueParser implements ByteConverter {
    public static final ShortValueParser INSTANCE = new ShortValueParser();

    private ShortValueParser() {
    }

    @Override // app.ble.ByteConverter
    public Integer convert(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        byte[] bytes = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1).getBytes(-1);
        // The value is read from the last two bytes of the response.
        MacAddress lastTwoBytes = ConversionsKt.wrapBytes(ArraysKt.sliceArray(bytes, RangesKt.until(bytes.length - 2, bytes.length)));
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        // The reading is little-endian, so the last of the two bytes is taken as the higher-order
        // one.
        return HexNumbers.parseHexInt(lastTwoBytes, byteOrder);
    }
}
