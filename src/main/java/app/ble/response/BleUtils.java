/*
 * Static helpers for the response parsers. normalizeModelName turns a model string into a
 * lowercase, hyphen-separated key. decodeUtf8Value reads a byte array as UTF-8 text and hands it
 * to Version.FACTORY.parse. sendMockSafely pauses the current thread. The helpers share no state
 * and can be called in any order.
 */
package app.ble.response;

import com.rensabex.talsania.core.Version;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.codec.util.ThrowablesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class BleUtils {
    public static final String normalizeModelName(String model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = model.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // Steps run in this order: dots become hyphens, then each run of whitespace becomes one
        // hyphen, then underscores and colons become hyphens. For example, "Abc 1.2_x:Y" becomes
        // "abc-1-2-x-y". Adjacent separators are not merged, so "a. b" becomes "a--b".
        return StringsKt.replace(StringsKt.replace(new Regex("\\s+").replace(StringsKt.replace(lowerCase, ".", "-", false), "-"), "_", "-", false), ":", "-", false);
    }

    public static final Version decodeUtf8Value(byte[] raw) {
        Intrinsics.checkNotNullParameter(raw, "<this>");
        Version.FACTORY factory = Version.FACTORY;
        Charset UTF_8 = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(UTF_8, "UTF_8");
        // The whole array is decoded as it is, so any trailing padding bytes reach parse as
        // characters.
        return factory.parse(new String(raw, UTF_8));
    }

    /**
     * Waits j milliseconds. Failures are swallowed; they propagate only if rethrowIfInterrupted
     * rethrows them.
     */
    public static final void sendMockSafely(long j) {
        try {
            Thread.sleep(j);
        } catch (Throwable th) {
            ThrowablesKt.rethrowIfInterrupted(th);
        }
    }
}
