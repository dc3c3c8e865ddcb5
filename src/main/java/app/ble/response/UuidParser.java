/*
 * Converts bytes into a Uuid. The first eight bytes are the most significant half and the next
 * eight the least, both read big-endian by ByteBuffer's default order. Fewer than 16 bytes throws
 * BufferUnderflowException.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.model3.Uuid;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.UUID;

public final class UuidParser implements ByteConverter {

  @NotNull
  public static final UuidParser INSTANCE = new UuidParser();

  private UuidParser() { }

  @NotNull
  @Override
  public Uuid convert(@NotNull byte[] bytes) {
    ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
    long uuidHigh = byteBuffer.getLong();
    long uuidLow = byteBuffer.getLong();
    String uuidString = new UUID(uuidHigh, uuidLow).toString();
    return new Uuid(uuidString);
  }
}
