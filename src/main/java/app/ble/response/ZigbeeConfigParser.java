/*
 * Checks a Zigbee configuration reply: a reply ending in "-1]" (case ignored) becomes a
 * BleUnexpectedResponseError, and any other reply yields Marker.INSTANCE.
 */
package app.ble.response;

import app.ble.ByteConverter;

import com.rensabex.talsania.atomble.BleUnexpectedResponseError;

import kotlin.jvm.internal.Intrinsics;

public final class ZigbeeConfigParser implements ByteConverter {
    public static final ZigbeeConfigParser instance = new ZigbeeConfigParser();

    private ZigbeeConfigParser() {
    }

    @Override
    public Marker convert(byte[] raw) {
        try {
            Intrinsics.checkNotNullParameter(raw, "raw");
            try {
                // Mask 5 blanks the prefix and middle content, so only the suffix decides:
                // "[...,-1]" fails while "[...,0]" passes.
                if (ResponseMatchers.matchesAffixes$default(raw, null, "-1]", null, 5, null)) {
                    // Thrown only to be caught just below and used as the cause of the wrapped
                    // error.
                    throw new Exception("Zgp pairing configuration error.");
                }
                return Marker.INSTANCE;
            } catch (Exception err) {
                throw new BleUnexpectedResponseError(raw, "Zigbee configuration error!", err);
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
