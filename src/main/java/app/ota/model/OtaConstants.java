/*
 * Holds two constants that are built once in the static initializer: a byte array parsed from hex
 * text, and a timeout.
 */
package app.ota.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.time.DurationUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Duration;
import kotlin.time.DurationKt;

public abstract class OtaConstants {
    private static final byte[] fixedBytes;
    // in milliseconds, as Request.delayResult takes it
    private static final long timeout;

    static {
        // Colons are removed, the text is trimmed and then cut into two-character chunks; each
        // chunk is parsed in base 16 and narrowed to a byte, so a chunk above 7F wraps to a
        // negative value.
        Iterable chunked = (Iterable) StringsKt.chunked(StringsKt.trim(StringsKt.replace("0000", ":", "", false)).toString(), 2);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunked, 10));
        for (String chunk : (Iterable<String>) chunked) {
            String upperCase = StringsKt.trim(chunk).toString().toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            arrayList.add(Byte.valueOf((byte) Integer.parseInt(upperCase, CharsKt.checkRadix(16))));
        }
        fixedBytes = CollectionsKt.toByteArray((Collection) CollectionsKt.filterNotNull(arrayList));
        Duration.Companion companion = Duration.Companion;
        timeout = 5000L;
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes the value for every
     * later caller.
     */
    public static final byte[] getFixedBytes() {
        return fixedBytes;
    }

    /**
     * Five seconds, in milliseconds.
     */
    public static final long getTimeout() {
        return timeout;
    }
}
