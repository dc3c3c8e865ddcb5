/*
 * Singleton ByteConverter that turns a GetNwkParamsRsp reply into a NetworkParamsResponse. It
 * checks the bracketed prefix and closing bracket, then requires the status in item 2 to be
 * decimal 0. It then reads items 3 to 8 as numbers with -1 as the fallback and passes item 9
 * through as text.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.codec.util.TextCodecKt;
import kotlin.jvm.internal.Intrinsics;
import com.rensabex.talsania.atomble.BleUnexpectedResponseError;
import lombok.SneakyThrows;

public final class NetworkParamsResponseParser implements ByteConverter {
    public static final NetworkParamsResponseParser INSTANCE = new NetworkParamsResponseParser();

    private NetworkParamsResponseParser() {
    }

    @SneakyThrows
    @Override // app.ble.ByteConverter
    public NetworkParamsResponse convert(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // A reply without this prefix and trailing "]" is rejected before it is split.
        if (ResponseMatchers.matchesAffixes$default(raw, "[Connection,GetNwkParamsRsp,", "]", null, 4, null)) {
            CommaSeparatedList commaSeparatedList = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1);
            // This status read sits outside the try, so a non-numeric status propagates as
            // whatever getLongDecimal throws. A nonzero status falls through to the error thrown
            // after this block.
            if (commaSeparatedList.getLongDecimal(2) == 0) {
                try {
                    // The -1L default is passed to parseLongOrDefault for each of items 3 to 8.
                    return new NetworkParamsResponse(ResponseMatchers.parseLongOrDefault(commaSeparatedList.getItem(3), -1L), ResponseMatchers.parseLongOrDefault(commaSeparatedList.getItem(4), -1L), ResponseMatchers.parseLongOrDefault(commaSeparatedList.getItem(5), -1L), ResponseMatchers.parseLongOrDefault(commaSeparatedList.getItem(6), -1L), ResponseMatchers.parseLongOrDefault(commaSeparatedList.getItem(7), -1L), ResponseMatchers.parseLongOrDefault(commaSeparatedList.getItem(8), -1L), commaSeparatedList.getItem(9));
                } catch (Throwable th) {
                    // Every rejection in this method carries only the raw bytes, with no message
                    // and no cause.
                    throw new BleUnexpectedResponseError(raw, null, null);
                }
            }
            throw new BleUnexpectedResponseError(raw, null, null);
        }
        throw new BleUnexpectedResponseError(raw, null, null);
    }
}
