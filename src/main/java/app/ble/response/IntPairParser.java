/*
 * Extracts a pair of positive integers from a comma separated response. The single bytes at six
 * positions and at one position from the end of the last item are the lower and upper value. A
 * zero in either value, or any parsing failure, returns null.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.codec.util.TextCodecKt;
import app.core.model.ValuePair;
import kotlin.ranges.RangesKt;
import kotlin.collections.ArraysKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class IntPairParser implements ByteConverter {

  @NotNull
  public static final IntPairParser INSTANCE = new IntPairParser();

  private IntPairParser() { }

  @Nullable
  @Override
  public ValuePair convert(@NotNull byte[] bytes) {
    try {
      String utf8 = TextCodecKt.toUtf8String(bytes);
      CommaSeparatedList list = new CommaSeparatedList(utf8, 1, -1);
      byte[] data = list.getBytes(-1);
      byte[] lowerBytes = ArraysKt.sliceArray(data, RangesKt.until(data.length - 6, data.length - 5));
      // One byte padded with three zero bytes and read little-endian gives an unsigned value from
      // 0 to 255, so 0xC8 becomes 200 rather than -56.
      Integer lower = ByteBuffer.wrap(ArraysKt.plus(lowerBytes, new byte[3]))
          .order(ByteOrder.LITTLE_ENDIAN)
          .getInt();
      // Since the value cannot be negative, this test only rejects zero.
      if (lower <= 0) lower = null;
      byte[] upperBytes = ArraysKt.sliceArray(data, RangesKt.until(data.length - 1, data.length));
      Integer upper = ByteBuffer.wrap(ArraysKt.plus(upperBytes, new byte[3]))
          .order(ByteOrder.LITTLE_ENDIAN)
          .getInt();
      if (upper <= 0) upper = null;
      // Both values must be present; if either is missing, no pair is returned.
      return lower == null || upper == null
          ? null
          : new ValuePair(lower, upper);
    } catch (Exception e) {
      return null;
    }
  }
}
