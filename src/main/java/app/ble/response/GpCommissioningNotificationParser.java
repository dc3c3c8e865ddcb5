/*
 * Singleton ByteConverter that decodes a UTF-8 comma-separated notification into a
 * GpCommissioningNotification. Items 2 through 13 are read as hexadecimal longs, except item 9,
 * which stays text. Item 3 also passes through ConversionsKt.timestampValue. Items 14 and 15 are
 * each split into a two-character decimal prefix and the text after it. Any failure is rethrown as
 * BleUnexpectedResponseError with the cause attached.
 */
package app.ble.response;
import lombok.SneakyThrows;

import app.ble.ByteConverter;
import app.codec.CommaSeparatedList;
import app.core.model.GpCommissioningNotification;
import kotlin.jvm.internal.Intrinsics;
import app.model3.ConversionsKt;
import com.rensabex.talsania.atomble.BleUnexpectedResponseError;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class GpCommissioningNotificationParser implements ByteConverter {
    public static final GpCommissioningNotificationParser INSTANCE = new GpCommissioningNotificationParser();

    private GpCommissioningNotificationParser() {
    }
    @SneakyThrows
    @Override // app.ble.ByteConverter
    public GpCommissioningNotification convert(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        try {
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            String str = new String(raw, charset);
            CommaSeparatedList commaSeparatedList = new CommaSeparatedList(str, 1, -1);
            // drop(2) keeps everything after the first two characters; the prefix itself is read
            // further down.
            String item14Part = StringsKt.drop(commaSeparatedList.getItem(14), 2);
            String item15Part = StringsKt.drop(commaSeparatedList.getItem(15), 2);
            long item2 = commaSeparatedList.getLongHex(2);
            long item3 = ConversionsKt.timestampValue(commaSeparatedList.getLongHex(3));
            long item4 = commaSeparatedList.getLongHex(4);
            long item5 = commaSeparatedList.getLongHex(5);
            long item6 = commaSeparatedList.getLongHex(6);
            long item7 = commaSeparatedList.getLongHex(7);
            long item8 = commaSeparatedList.getLongHex(8);
            String item9 = commaSeparatedList.getItem(9);
            long item10 = commaSeparatedList.getLongHex(10);
            long item11 = commaSeparatedList.getLongHex(11);
            long item12 = commaSeparatedList.getLongHex(12);
            long item13 = commaSeparatedList.getLongHex(13);
            // A blank remainder becomes "0". For example, item "05" gives text "0" and value 5,
            // and item "12ab" gives text "ab" and value 12.
            String item14Text = StringsKt.isBlank(item14Part) ? "0" : item14Part;
            Long item14Number = StringsKt.toLongOrNull(StringsKt.take(commaSeparatedList.getItem(14), 2));
            // The prefix is parsed as decimal by toLongOrNull. A non-numeric prefix such as "x1"
            // gives 0 instead of failing the whole parse.
            long item14Value = item14Number != null ? item14Number.longValue() : 0L;
            String item15Text = StringsKt.isBlank(item15Part) ? "0" : item15Part;
            Long item15Number = StringsKt.toLongOrNull(StringsKt.take(commaSeparatedList.getItem(15), 2));
            long item15Value = item15Number != null ? item15Number.longValue() : 0L;
            // The arguments follow item order: 2 to 13, then the text and value of item 14, then
            // the text and value of item 15.
            return new GpCommissioningNotification(item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12, item13, item14Text, item14Value, item15Text, item15Value);
        } catch (Exception e) {
            throw new BleUnexpectedResponseError(raw, "GP commissioning notification error!", e);
        }
    }
}
