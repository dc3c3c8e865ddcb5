/*
 * Parses an energy-report reply into a BurningHoursValue holding a 24-bit count. The count is
 * taken from the last three of the bytes that CommaSeparatedList gives for index -1. Any failure
 * during parsing is wrapped in BleUnexpectedResponseError, which carries the raw reply.
 */
package app.ble.response;

import app.ble.ByteConverter;

import app.codec.util.TextCodecKt;

import com.rensabex.talsania.atomble.BleUnexpectedResponseError;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.collections.ArraysKt;

import app.codec.CommaSeparatedList;

import kotlin.ranges.RangesKt;

public final class EnergyReportParser implements ByteConverter {
    public static final EnergyReportParser instance = new EnergyReportParser();

    private EnergyReportParser() {
    }

    @Override
    public BurningHoursValue convert(byte[] raw) {
        try {
            Intrinsics.checkNotNullParameter(raw, "raw");
            try {
                byte[] bytes = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1).getBytes(-1);
                // Fewer than three bytes gives a negative range start and throws, which the catch
                // below wraps.
                byte[] lastBytes = ArraysKt.sliceArray(bytes, RangesKt.until(bytes.length - 3, bytes.length));
                byte[] padding = new byte[5];
                // Appending five zero bytes makes eight, so the little-endian getLong reads the
                // three bytes as an unsigned 24-bit number; for example, hex 10 27 00 gives
                // 0x002710 = 10000.
                byte[] padded = ArraysKt.plus(lastBytes, padding);
                ByteBuffer buffer = ByteBuffer.wrap(padded);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                long burningHoursRaw = buffer.getLong();
                // 16777215 is 0xFFFFFF, all three bytes set, and is reported as 0.
                if (burningHoursRaw == 16777215) {
                    burningHoursRaw = 0;
                }
                return new BurningHoursValue(burningHoursRaw);
            } catch (Exception e) {
                throw new BleUnexpectedResponseError(raw, "Energy report response error!", e);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
