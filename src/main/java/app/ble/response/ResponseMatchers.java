/*
 * Static helpers for recognising BLE replies: matching decoded text against a prefix, a suffix and
 * contained content, matching a hex form against a pattern, and parsing an optional number with a
 * fallback.
 */
package app.ble.response;

import com.rensabex.talsania.core.utils.NumberFunctionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ResponseMatchers {
    public static final boolean matchesResponse(byte[] bytes) {
        return matchesHexRegex(bytes);
    }

    static final boolean matchesAffixes(byte[] bytes, String prefix, String suffix, String midContent) {
        Charset UTF_8 = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(UTF_8, "UTF_8");
        String str = new String(bytes, UTF_8);
        // All three tests ignore case; an empty string always passes, which is how the default
        // variant switches a test off.
        return StringsKt.startsWith(str, prefix, true) && StringsKt.endsWith(str, suffix, true) && StringsKt.contains(str, midContent, true);
    }

    // Default-argument variant: each set bit in mask replaces the matching argument with "".
    static boolean matchesAffixes$default(byte[] bytes, String prefix, String suffix, String midContent, int mask, Object marker) {
        return matchesAffixes(bytes, (mask & 1) != 0 ? "" : prefix, (mask & 2) != 0 ? "" : suffix, (mask & 4) != 0 ? "" : midContent);
    }

    private static final boolean matchesHexRegex(byte[] bytes) {
        String hex = NumberFunctionsKt.bytesToHex(bytes);
        String withoutTail = hex.substring(0, hex.length() - 9);
        Intrinsics.checkNotNullExpressionValue(withoutTail, "substring(...)");
        // Regex.matches needs the whole hex string to match, so it must begin with 1810 and end
        // with 86 or C3.
        return new Regex("1810.*(86|C3)").matches(hex);
    }

    public static final long parseLongOrDefault(String text, long defaultValue) {
        Long l;
        // Null or unparseable text yields the default: "42" gives 42, while "", "4x" or null give
        // defaultValue.
        return (text == null || (l = StringsKt.toLongOrNull(text)) == null) ? defaultValue : l.longValue();
    }
}
