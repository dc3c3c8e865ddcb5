/*
 * Builds a DeviceInfoData record from a tag-length-value payload. A serializer with two-byte tags
 * splits the bytes into tagged values, and convert looks up each field by its constant from Tags.
 * Strings are decoded as UTF-8, numbers go through decodeInt as little-endian integers, and the
 * UUID goes through UuidParser. Most fields are required and throw IllegalArgumentException
 * through requireValue when absent. The model falls back to an empty string, the extra bytes may
 * be null, and the two temperatures may be null when their value is all F digits.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.util.HexNumbers;
import app.codec.util.TextCodecKt;
import app.core.model.DeviceInfoData;
import app.model3.ConversionsKt;
import app.model3.ConvertibleValue;
import app.model3.Uuid;
import app.tagged.TaggedValues;
import com.rensabex.talsania.ble2core.internal.tlv.TlvSerializer;
import com.rensabex.talsania.core.data.ColorTemperatureUnit;
import com.rensabex.talsania.core.utils.NumberFunctionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class DeviceInfoParser implements ByteConverter {

  @NotNull
  public static final DeviceInfoParser INSTANCE = new DeviceInfoParser();

  /**
   * Tags are two bytes long, which matches the two-byte arrays defined in Tags.
   */
  private static final TlvSerializer serializer =
      new TlvSerializer.Builder()
          .setByteOrder(ByteOrder.LITTLE_ENDIAN)
          .setTagSize(2)
          .build();

  /**
   * Each tag is written low byte first, so "0100" gives bytes 0x01 0x00. Read as a little-endian
   * 16-bit number, every tag sets a single bit: name is 1, model is 2, serial is 4, and so on up
   * to extra at 4096.
   */
  private static final class Tags {

    @NotNull
    public static final Tags INSTANCE = new Tags();

    @NotNull
    private static final byte[] name = parseHexToBytes("0100");

    @NotNull
    private static final byte[] model = parseHexToBytes("0200");

    @NotNull
    private static final byte[] serial = parseHexToBytes("0400");

    @NotNull
    private static final byte[] address = parseHexToBytes("0800");

    @NotNull
    private static final byte[] uuid = parseHexToBytes("1000");

    @NotNull
    private static final byte[] label = parseHexToBytes("2000");

    @NotNull
    private static final byte[] minLevel = parseHexToBytes("4000");

    @NotNull
    private static final byte[] maxLevel = parseHexToBytes("8000");

    @NotNull
    private static final byte[] warmTemp = parseHexToBytes("0001");

    @NotNull
    private static final byte[] coolTemp = parseHexToBytes("0002");

    @NotNull
    private static final byte[] minValue = parseHexToBytes("0004");

    @NotNull
    private static final byte[] maxValue = parseHexToBytes("0008");

    @NotNull
    private static final byte[] extra = parseHexToBytes("0010");

    // Turns a hex string (optionally colon separated) into its bytes, two digits per byte.
    private static byte[] parseHexToBytes(String hex) {
      // Colons are removed and the text is trimmed before it is cut into pairs, so "01:00" and
      // "0100" give the same two bytes. Casting the parsed int to byte keeps the low eight bits,
      // so "FF" becomes -1.
      Iterable<String> chunks =
          StringsKt.chunked(StringsKt.trim((CharSequence) StringsKt.replace(hex, ":", "", false)).toString(), 2);
      ArrayList<Byte> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunks, 10));
      for (String chunk : chunks) {
        String digits = StringsKt.trim((CharSequence) chunk).toString().toUpperCase(Locale.ROOT);
        values.add((byte) Integer.parseInt(digits, CharsKt.checkRadix(16)));
      }
      return CollectionsKt.toByteArray((Collection) CollectionsKt.filterNotNull(values));
    }

    @NotNull
    public final byte[] getName() {
      return name;
    }

    @NotNull
    public final byte[] getModel() {
      return model;
    }

    @NotNull
    public final byte[] getSerial() {
      return serial;
    }

    @NotNull
    public final byte[] getAddress() {
      return address;
    }

    @NotNull
    public final byte[] getUuid() {
      return uuid;
    }

    @NotNull
    public final byte[] getLabel() {
      return label;
    }

    @NotNull
    public final byte[] getMinLevel() {
      return minLevel;
    }

    @NotNull
    public final byte[] getMaxLevel() {
      return maxLevel;
    }

    @NotNull
    public final byte[] getWarmTemp() {
      return warmTemp;
    }

    @NotNull
    public final byte[] getCoolTemp() {
      return coolTemp;
    }

    @NotNull
    public final byte[] getMinValue() {
      return minValue;
    }

    @NotNull
    public final byte[] getMaxValue() {
      return maxValue;
    }

    @NotNull
    public final byte[] getExtra() {
      return extra;
    }
  }

  // A value written only with F digits counts as absent when nullIfAllF is set.
  private final Integer decodeInt(byte[] bytes, boolean nullIfAllF) {
    // Otherwise the bytes are parsed in little-endian order, so bytes 0x9A 0x01 give 0x019A, which
    // is 410.
    if (nullIfAllF && StringsKt.all(NumberFunctionsKt.bytesToHex(bytes), c -> c == 'F')) return null;
    return HexNumbers.parseHexInt(ConversionsKt.wrapBytes(bytes), ByteOrder.LITTLE_ENDIAN);
  }

  /**
   * Throws IllegalArgumentException on null, so a single missing required tag aborts the whole
   * conversion instead of yielding a partial record.
   */
  private static <T> T requireValue(T value) {
    if (value == null) {
      throw new IllegalArgumentException("Required value was null.");
    }
    return value;
  }

  @NotNull
  @Override
  public DeviceInfoData convert(@NotNull byte[] bytes) {

    // Each lookup below passes a Tags array and casts the result to byte[]. The null checks that
    // follow treat a null result as a missing tag.
    List taggedValues = serializer.parse(bytes);

    byte[] nameBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getName());
    String name = requireValue(nameBytes != null ? TextCodecKt.toUtf8String(nameBytes) : null);
    byte[] modelBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getModel());
    String model = modelBytes != null ? TextCodecKt.toUtf8String(modelBytes) : null;
    // The model is the only string that may be missing; it is replaced by an empty string.
    if (model == null) model = "";
    byte[] serial = (byte[]) requireValue(TaggedValues.findValue(taggedValues, Tags.INSTANCE.getSerial()));
    byte[] address = (byte[]) requireValue(TaggedValues.findValue(taggedValues, Tags.INSTANCE.getAddress()));
    // UuidParser reads two longs from these bytes, so the tag value needs at least 16 bytes.
    @NotNull Uuid uuid = UuidParser.INSTANCE.convert((byte[]) requireValue(TaggedValues.findValue(taggedValues, Tags.INSTANCE.getUuid())));
    byte[] labelBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getLabel());
    String label = requireValue(labelBytes != null ? TextCodecKt.toUtf8String(labelBytes) : null);
    byte[] minLevelBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getMinLevel());
    // The levels are unboxed into int after the null check, so decodeInt is called here without
    // the all-F rule.
    int minLevel = requireValue(minLevelBytes != null ? decodeInt(minLevelBytes, false) : null);
    byte[] maxLevelBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getMaxLevel());
    int maxLevel = requireValue(maxLevelBytes != null ? decodeInt(maxLevelBytes, false) : null);
    // The warm and cool tags must be present, but an all-F value turns into a null
    // ConvertibleValue rather than an error. Any other value is taken as mireds.
    Number warmTemp = decodeInt((byte[]) requireValue(TaggedValues.findValue(taggedValues, Tags.INSTANCE.getWarmTemp())), true);
    ConvertibleValue warmTempValue =
        warmTemp == null ? null : new ConvertibleValue((double) warmTemp.intValue(), ColorTemperatureUnit.MIRED);
    Number coolTemp = decodeInt((byte[]) requireValue(TaggedValues.findValue(taggedValues, Tags.INSTANCE.getCoolTemp())), true);
    ConvertibleValue coolTempValue =
        coolTemp == null ? null : new ConvertibleValue((double) coolTemp.intValue(), ColorTemperatureUnit.MIRED);
    byte[] minValueBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getMinValue());
    Integer minValue = minValueBytes != null ? decodeInt(minValueBytes, false) : null;
    // The min and max values are required and widened to double.
    double minDistanceMm = requireValue(minValue != null ? (double) minValue.intValue() : null);
    byte[] maxValueBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getMaxValue());
    Integer maxValue = maxValueBytes != null ? decodeInt(maxValueBytes, false) : null;
    double maxDistanceMm = requireValue(maxValue != null ? (double) maxValue.intValue() : null);
    // The extra bytes are optional and passed on raw, possibly null.
    byte[] extraBytes = (byte[]) TaggedValues.findValue(taggedValues, Tags.INSTANCE.getExtra());

    return new DeviceInfoData(
        name,
        model,
        serial,
        address,
        uuid,
        label,
        minLevel,
        maxLevel,
        warmTempValue,
        coolTempValue,
        minDistanceMm,
        maxDistanceMm,
        extraBytes);
  }

  private DeviceInfoParser() { }
}
