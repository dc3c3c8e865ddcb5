/*
 * Singleton ByteConverter that reads a UTF-8 comma-separated sink table reply into a SinkTable. It
 * keeps four hexadecimal items, 12, 13, 15 and 16, and skips item 14.
 */
package app.ble.response;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.core.model.SinkTable;
import kotlin.jvm.internal.Intrinsics;
import com.rensabex.talsania.atomble.BleUnexpectedResponseError;
import lombok.SneakyThrows;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class GpSinkTableParser implements ByteConverter {
    public static final GpSinkTableParser INSTANCE = new GpSinkTableParser();

    private GpSinkTableParser() {
    }

    @SneakyThrows
    @Override // app.ble.ByteConverter
    public SinkTable convert(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        try {
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            String str = new String(raw, charset);
            CommaSeparatedList commaSeparatedList = new CommaSeparatedList(str, 1, -1);
            // A reply too short to have item 16, or with non-hex content in a used item, fails
            // inside the try. It is rethrown as "GP sink table error!" with the original exception
            // as the cause.
            return new SinkTable(commaSeparatedList.getLongHex(12), commaSeparatedList.getLongHex(13), commaSeparatedList.getLongHex(15), commaSeparatedList.getLongHex(16));
        } catch (Exception e) {
            throw new BleUnexpectedResponseError(raw, "GP sink table error!", e);
        }
    }
}
