/*
 * Validates a start-coordinator reply and extracts its fields into a StartCoordinatorResponse. The
 * text must start with "[Connection,StartCoordinatorDone" and end with "]", case ignored, and item
 * 2 must read as decimal 0. Otherwise BleUnexpectedResponseError is thrown with the raw bytes.
 */
package app.ble.response;

import app.ble.ByteConverter;

import app.codec.util.TextCodecKt;

import com.rensabex.talsania.atomble.BleUnexpectedResponseError;

import kotlin.jvm.internal.Intrinsics;

import app.codec.CommaSeparatedList;

public final class StartCoordinatorParser implements ByteConverter {
    public static final StartCoordinatorParser instance = new StartCoordinatorParser();

    private StartCoordinatorParser() {
    }

    @Override
    public StartCoordinatorResponse convert(byte[] raw) {
        try {
            Intrinsics.checkNotNullParameter(raw, "raw");
            if (!ResponseMatchers.matchesAffixes$default(raw, "[Connection,StartCoordinatorDone", "]", null, 4, null)) {
                throw new BleUnexpectedResponseError(raw, null, null);
            }
            CommaSeparatedList result = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1);
            if (result.getLongDecimal(2) != 0) {
                throw new BleUnexpectedResponseError(raw, null, null);
            }
            // Items 3, 4 and 7 are passed as text, and item 5 as a number, with -1 when it is
            // missing or not numeric; item 6 is not used.
            return new StartCoordinatorResponse(result.getItem(3), result.getItem(4), ResponseMatchers.parseLongOrDefault(result.getItem(5), -1L), result.getItem(7));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
