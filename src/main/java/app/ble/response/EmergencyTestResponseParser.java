/*
 * Turns an emergency test query response into either a time parameter or an interval parameter.
 * The UTF-8 payload is split as a comma separated list, and its last item is read at character
 * offsets. The two characters at offset 16 select the component type, and the characters from
 * offset 18 hold the value: eight characters for a time and two for an interval. Failures are
 * reported as BleUnexpectedResponseError.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.codec.util.HexNumbers;
import app.model3.ConversionsKt;
import app.model3.MacAddress;
import app.model3.ZigbeeInstant;
import com.rensabex.talsania.atomble.BleUnexpectedResponseError;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestParameter;
import com.rensabex.talsania.ble2core.internal.operations.EmergencyTestScheduleComponentType;
import kotlin.collections.ArraysKt;
import lombok.SneakyThrows;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.UInt;

public final class EmergencyTestResponseParser implements ByteConverter {

  @NotNull
  public static final EmergencyTestResponseParser INSTANCE = new EmergencyTestResponseParser();

  private EmergencyTestResponseParser() { }

  /**
   * Reads two characters starting at index. If the item is too short, substring throws and the
   * catch in convert reports it.
   */
  private byte readByte(String hex, int index) {
    String substring = hex.substring(index, index + 2);
    return ArraysKt.first(ConversionsKt.textBytes(substring).toByteArray());
  }

  /**
   * Reads eight characters starting at index, parsed in little-endian order.
   */
  private int readInt(String hex, int index) {
    String substring = hex.substring(index, index + 8);
    return HexNumbers.parseHexInt(ConversionsKt.textBytes(substring), ByteOrder.LITTLE_ENDIAN);
  }

  @SneakyThrows
  @NotNull
  @Override
  public EmergencyTestParameter convert(@NotNull byte[] bytes) {
    try {
      String utf8 = new String(bytes, StandardCharsets.UTF_8);
      CommaSeparatedList list = new CommaSeparatedList(utf8, 1, -1);
      String item = list.getItem(-1);
      // The type at offset 16 is compared with each component type's hex string to pick a branch.
      MacAddress type = ConversionsKt.singleByte(readByte(item, 16));
      if (Objects.equals(type, EmergencyTestScheduleComponentType.TIME.getHexString())) {
        // For a time, the value at offset 18 is taken as epoch seconds.
        ZigbeeInstant instant = ZigbeeInstant.ofEpochSeconds(readInt(item, 18));
        return new EmergencyTestParameter.TimeParameter(instant);
      } else if (Objects.equals(type, EmergencyTestScheduleComponentType.INTERVAL.getHexString())) {
        // For an interval, only the two characters at offset 18 are read.
        byte interval = readByte(item, 18);
        return new EmergencyTestParameter.IntervalParameter(interval);
      } else {
        String typeName = String.valueOf(type);
        throw new BleUnexpectedResponseError(bytes, "Payload contains unexpected data type: " + typeName + "!", null);
      }
    } catch (Exception e) {
      // Wraps the failure with the original bytes and its cause.
      throw new BleUnexpectedResponseError(bytes, "Test query response notification error!", e);
    }
  }
}
