/*
 * Accepts a set-network-key reply only when its text starts with "[Connection,SetNwkKeyRsp,0" and
 * ends with "]", ignoring case, and then returns the shared NetworkKeyResult.INSTANCE. Anything
 * else throws BleUnexpectedResponseError with the raw bytes.
 */
package app.ble.response;

import app.ble.ByteConverter;

import com.rensabex.talsania.atomble.BleUnexpectedResponseError;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkKeyResponseParser implements ByteConverter {
    public static final NetworkKeyResponseParser instance = new NetworkKeyResponseParser();

    private NetworkKeyResponseParser() {
    }

    @Override
    public NetworkKeyResult convert(byte[] raw) {
        try {
            Intrinsics.checkNotNullParameter(raw, "raw");
            // Mask 4 blanks the middle-content argument, so only the prefix and suffix are tested.
            if (ResponseMatchers.matchesAffixes$default(raw, "[Connection,SetNwkKeyRsp,0", "]", null, 4, null)) {
                return NetworkKeyResult.INSTANCE;
            }
            throw new BleUnexpectedResponseError(raw, null, null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
