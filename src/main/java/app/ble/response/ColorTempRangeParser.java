/*
 * Decodes a device response into a color temperature range in mireds. The UTF-8 text is split as a
 * comma separated list and its last item is taken as bytes. Two little-endian 16-bit values at
 * fixed offsets from the item's end become the lower and upper bound. If the response matcher
 * accepts the item, or anything in the parsing throws, the result is null instead of a range.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.codec.util.TextCodecKt;
import app.core.model.ColorTemperatureLevelConstraints;
import app.model3.ConvertibleValue;
import kotlin.ranges.RangesKt;
import com.rensabex.talsania.core.data.ColorTemperatureUnit;
import kotlin.collections.ArraysKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ColorTempRangeParser implements ByteConverter {

  @NotNull
  public static final ColorTempRangeParser INSTANCE = new ColorTempRangeParser();

  private ColorTempRangeParser() { }

  @Nullable
  @Override
  public ColorTemperatureLevelConstraints convert(@NotNull byte[] bytes) {
    try {
      String utf8 = TextCodecKt.toUtf8String(bytes);
      CommaSeparatedList list = new CommaSeparatedList(utf8, 1, -1);
      byte[] bytes1 = list.getBytes(-1);
      // When the matcher accepts the item bytes, no range is built.
      if (ResponseMatchers.matchesResponse(bytes1)) return null;
      // The lower bound is read from indexes length-8 and length-7, and the upper bound from
      // length-2 and length-1, so the four bytes between them are skipped. An item shorter than
      // eight bytes gives a negative slice index, which throws and ends in null.
      byte[] lowerBytes = ArraysKt.sliceArray(bytes1, RangesKt.until(bytes1.length - 8, bytes1.length - 6));
      // getShort is signed, so a raw value above 32767 comes out negative.
      short min = ByteBuffer.wrap(lowerBytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
      byte[] upperBytes = ArraysKt.sliceArray(bytes1, RangesKt.until(bytes1.length - 2, bytes1.length));
      short max = ByteBuffer.wrap(upperBytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
      return new ColorTemperatureLevelConstraints(
          new ConvertibleValue((double) min, ColorTemperatureUnit.MIRED),
          new ConvertibleValue((double) max, ColorTemperatureUnit.MIRED));
    } catch (Exception e) {
      return null;
    }
  }
}
