/*
 * Lowercases with Locale.ROOT, so the result doesn't depend on the device language, such as
 * Turkish dotless-i rules.
 */
package app.extensions;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringExtensions {
    public static final String toLowerRoot(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        String lowerCase = value.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
