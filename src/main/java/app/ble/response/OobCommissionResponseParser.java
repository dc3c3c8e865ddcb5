/*
 * Singleton ByteConverter that checks an out-of-band commission reply against
 * "[Connection,OOBCommissionRsp,0]". It returns Unit2.INSTANCE on a match and throws
 * BleUnexpectedResponseError otherwise.
 */
package app.ble.response;

import app.ble.ByteConverter;
import kotlin.jvm.internal.Intrinsics;
import app.util4.Unit2;
import com.rensabex.talsania.atomble.BleUnexpectedResponseError;
import lombok.SneakyThrows;

public final class OobCommissionResponseParser implements ByteConverter {
    public static final OobCommissionResponseParser INSTANCE = new OobCommissionResponseParser();

    private OobCommissionResponseParser() {
    }

    @Override // app.ble.ByteConverter
    public Object convert(byte[] raw) {
        validateOobCommission(raw);
        return Unit2.INSTANCE;
    }

    @SneakyThrows
    public void validateOobCommission(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // The whole expected reply, including the trailing 0 status, is passed as the prefix, and
        // the suffix is left at its default.
        if (!ResponseMatchers.matchesAffixes$default(raw, "[Connection,OOBCommissionRsp,0]", null, null, 6, null)) {
            throw new BleUnexpectedResponseError(raw, null, null);
        }
    }
}
