/*
 * Builds string identifiers by putting a type tag in front of a random UUID and the current epoch
 * milliseconds. The public factories differ only in their prefix, and all of them use
 * generateSuffix.
 */
package app.ellator;

import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public abstract class IdGenerator {
    public static final String newDaId() {
        return "da-" + generateSuffix();
    }

    public static final String newGId() {
        return "g-" + generateSuffix();
    }

    public static final String newPId() {
        return "p-" + generateSuffix();
    }

    /**
     * The suffix is the UUID lowercased with a fixed German locale, a hyphen, then
     * System.currentTimeMillis(), so an id reads "g-<uuid>-<millis>".
     */
    private static final String generateSuffix() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        Locale locale = Locale.GERMAN;
        Intrinsics.checkNotNullExpressionValue(locale, "GERMAN");
        String lowerCase = uuid.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase + "-" + System.currentTimeMillis();
    }

    public static final String newZId() {
        return "z-" + generateSuffix();
    }
}
