/*
 * Formats text like String.format while keeping spans, both those in the template and those of
 * Spanned arguments. Placeholders are found one at a time and replaced in place in a
 * SpannableStringBuilder. A %s whose argument is Spanned is inserted as is, keeping its styling.
 * Every other placeholder is formatted alone with String.format and the default locale.
 */
package com.rensabex.talsania.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public abstract class SpannedFormatter {
    /**
     * Group 1 is an explicit "n$" index, a "<", or empty. Group 2 holds flags, width and
     * precision. Group 3 is the conversion, including two-letter t or T date conversions.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("%(\\d+\\$|<?)([^\\p{Alpha}%]*)([tT]\\p{Alpha}|[\\p{Alpha}%])");

    private static final SpannableStringBuilder formatSpanned(Locale locale, CharSequence text, Object[] args) {
        CharSequence replacement;
        CharSequence formatted;
        int position = 0;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Starts at -1 so the first sequential placeholder takes argument 0.
        int argIndex = -1;
        while (position < spannableStringBuilder.length()) {
            // A new matcher is made each pass because the previous replacement changed the
            // builder.
            Matcher matcher = PLACEHOLDER_PATTERN.matcher(spannableStringBuilder);
            if (!matcher.find(position)) {
                return spannableStringBuilder;
            }
            int start = matcher.start();
            int end = matcher.end();
            String indexSpec = matcher.group(1);
            if (indexSpec == null) {
                indexSpec = "";
            }
            String flags = matcher.group(2);
            String conversion = matcher.group(3);
            // %% and %n consume no argument.
            if (Intrinsics.areEqual(conversion, "%")) {
                replacement = "%";
            } else if (Intrinsics.areEqual(conversion, "n")) {
                replacement = "\n";
            } else {
                // An explicit "n$" index does not move the sequential argument index
                int index = argIndex;
                if (Intrinsics.areEqual(indexSpec, "")) {
                    argIndex++;
                    index = argIndex;
                } else if (!Intrinsics.areEqual(indexSpec, "<")) {
                    String substring = indexSpec.substring(0, indexSpec.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    // Example: "%2$s" gives indexSpec "2$", then "2", then index 1.
                    index = Integer.parseInt(substring) - 1;
                }
                // An index outside args throws ArrayIndexOutOfBoundsException.
                Object arg = args[index];
                if (Intrinsics.areEqual(conversion, "s") && (arg instanceof Spanned)) {
                    formatted = (CharSequence) arg;
                } else {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // The explicit index is dropped because the argument is passed alone; flags
                    // are kept, so "%05d" on 42 gives "00042".
                    formatted = String.format(locale, "%" + flags + conversion, Arrays.copyOf(new Object[]{arg}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                }
                replacement = formatted;
            }
            spannableStringBuilder.replace(start, end, replacement);
            // Scanning resumes after the inserted text, so a "%s" inside an argument is not
            // treated as a placeholder.
            position = replacement.length() + start;
        }
        return spannableStringBuilder;
    }

    public static final SpannableStringBuilder format(CharSequence text, Object... args) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(args, "args");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Formats with the default locale at the time of the call.
        return formatSpanned(locale, text, Arrays.copyOf(args, args.length));
    }
}
