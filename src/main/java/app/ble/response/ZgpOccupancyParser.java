/*
 * Singleton ByteConverter that builds a ZgpOccupancyConfiguration from the last comma-separated
 * item of a UTF-8 reply, which holds hex text. The message type is the one byte captured right
 * after a fixed hex pattern, found by a case-insensitive regex. The address comes from the last
 * two bytes of the whole hex text. A missing pattern throws IllegalArgumentException. A non-hex
 * pair throws NumberFormatException.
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
import com.rensabex.talsania.ble2core.ext.RegexExtensions;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public final class ZgpOccupancyParser implements ByteConverter {
    public static final ZgpOccupancyParser INSTANCE = new ZgpOccupancyParser();

    private ZgpOccupancyParser() {
    }

    @Override // app.ble.ByteConverter
    public ZgpOccupancyConfiguration convert(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        String item = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1).getItem(-1);
        // The group is exactly two characters, so one byte. For example, the pattern followed by
        // "05" captures "05".
        String messageTypeHex = RegexExtensions.findFirstGroup$default(new Regex("1c0b10010110000020(.{2})", RegexOption.IGNORE_CASE), item, 0, 2, null);
        if (messageTypeHex == null) {
            throw new IllegalArgumentException("Response " + item + " does not contain message type.");
        }
        MacAddress messageTypeBytes = new MacAddress(messageTypeHex);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        Intrinsics.checkNotNullExpressionValue(byteOrder, "LITTLE_ENDIAN");
        // With a single byte, byte order does not change the value, so "05" gives 5.
        int messageType = (int) HexNumbers.parseHexLong(messageTypeBytes, byteOrder);
        // Colons are removed and the text is trimmed before splitting into two-character chunks.
        // For example, "1C:0B:12" becomes ["1C", "0B", "12"]. An odd length leaves a final
        // one-character chunk that parses as a single digit.
        Iterable hexPairs = (Iterable) StringsKt.chunked(StringsKt.trim(StringsKt.replace(item, ":", "", false)).toString(), 2);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hexPairs, 10));
        for (String hexPair : (Iterable<String>) hexPairs) {
            String upperCase = StringsKt.trim(hexPair).toString().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // The cast keeps the low 8 bits, so "FF" becomes 255 and then byte -1.
            arrayList.add((byte) Integer.parseInt(upperCase, CharsKt.checkRadix(16)));
        }
        byte[] bytes = CollectionsKt.toByteArray((Collection) CollectionsKt.filterNotNull(arrayList));
        // The message address is taken from the last two bytes of the response.
        ByteBuffer byteBuffer = ByteBuffer.wrap(ArraysKt.sliceArray(bytes, RangesKt.until(bytes.length - 2, bytes.length)));
        ByteOrder bufferOrder = ByteOrder.LITTLE_ENDIAN;
        byteBuffer.order(bufferOrder);
        // In little-endian order, bytes [0x34, 0x12] read as the short 0x1234 (4660).
        short addressValue = byteBuffer.getShort();
        Intrinsics.checkNotNullExpressionValue(bufferOrder, "LITTLE_ENDIAN");
        // The short is turned back into a MacAddress using the same little-endian order used to
        // read it.
        MacAddress messageAddress = ConversionsKt.shortToBytes(addressValue, bufferOrder);
        return new ZgpOccupancyConfiguration(messageType, messageAddress);
    }
}
