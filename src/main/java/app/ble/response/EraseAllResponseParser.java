/*
 * Singleton ByteConverter that validates an erase-all reply. convert checks the bytes and returns
 * Unit2.INSTANCE, so a caller learns only success, or failure through a
 * BleUnexpectedResponseError.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.codec.util.TextCodecKt;
import kotlin.jvm.internal.Intrinsics;
import app.util4.Unit2;
import com.rensabex.talsania.atomble.BleUnexpectedResponseError;
import lombok.SneakyThrows;

public final class EraseAllResponseParser implements ByteConverter {
    public static final EraseAllResponseParser INSTANCE = new EraseAllResponseParser();

    private EraseAllResponseParser() {
    }

    @Override // app.ble.ByteConverter
    public Object convert(byte[] raw) {
        validateEraseAll(raw);
        return Unit2.INSTANCE;
    }

    @SneakyThrows
    public void validateEraseAll(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        try {
            // The reply is decoded as UTF-8 and split by CommaSeparatedList, and the last item
            // (index -1) must read as decimal 0.
            CommaSeparatedList commaSeparatedList = new CommaSeparatedList(TextCodecKt.toUtf8String(raw), 1, -1);
            long longDecimal = commaSeparatedList.getLongDecimal(-1);
            if (longDecimal != 0L) {
                throw new BleUnexpectedResponseError(raw, "EraseAll did not respond with 0", null);
            }
        } catch (Exception e) {
            // Any exception from decoding or parsing, such as a non-numeric last item, is rethrown
            // with the raw bytes and the original exception as the cause.
            throw new BleUnexpectedResponseError(raw, "EraseAll response error!", e);
        }
    }
}
