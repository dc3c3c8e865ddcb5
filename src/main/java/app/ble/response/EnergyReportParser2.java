/*
 * Reads an energy value from a response whose UTF-8 text is a comma separated list. The last six
 * bytes of the list's last item form an unsigned 48-bit little-endian number. Any parsing failure
 * is rethrown as BleUnexpectedResponseError, carrying the bytes and the cause.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.codec.util.TextCodecKt;
import kotlin.ranges.RangesKt;
import com.rensabex.talsania.atomble.BleUnexpectedResponseError;
import kotlin.collections.ArraysKt;
import lombok.SneakyThrows;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EnergyReportParser2 implements ByteConverter {

  @NotNull
  public static final EnergyReportParser2 INSTANCE = new EnergyReportParser2();

  private EnergyReportParser2() { }
  @SneakyThrows
  @NotNull
  @Override
  public EnergyValue convert(@NotNull byte[] bytes) {
    try {
      String utf8 = TextCodecKt.toUtf8String(bytes);
      CommaSeparatedList list = new CommaSeparatedList(utf8, 1, -1);
      byte[] data = list.getBytes(-1);
      // An item shorter than six bytes gives a negative slice index, which throws into the catch.
      byte[] bytes1 = ArraysKt.sliceArray(data, RangesKt.until(data.length - 6, data.length));
      // Two zero bytes pad the value to eight so getLong can read it. In little-endian order the
      // padding lands at the high end, so the result is never negative; for example, bytes 01 00
      // 00 00 00 00 give 1.
      byte[] combinedBytes = ArraysKt.plus(bytes1, new byte[2]);
      long value = ByteBuffer.wrap(combinedBytes)
          .order(ByteOrder.LITTLE_ENDIAN)
          .getLong();
      // A 48-bit value with all bits set is reported as zero.
      if (value == 0xffffffffffffL) value = 0;
      return new EnergyValue(value);
    }catch(Exception e) {
      throw new BleUnexpectedResponseError(bytes,
          "Energy report response error!", e);
    }
  }
}
