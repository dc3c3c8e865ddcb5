package com.rensabex.talsania.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yi.p_2;

public abstract class SpannedFormatter {
    /**
     * Group 1 is an explicit "n$" index, "<" to reuse the previous argument, or empty. Group 2
     * holds flags, width and precision. Group 3 is the conversion, including the two-letter t/T
     * forms.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("%(\\d+\\$|<?)([^\\p{Alpha}%]*)([\\p{Alpha}%]|[tT]\\p{Alpha})");

    /**
     * Works like String.format but keeps the spans of the template and of Spanned arguments given
     * to %s.
     */
    private static final SpannableStringBuilder formatSpanned(Locale locale, CharSequence text, Object[] args) {
        CharSequence replacement;
        CharSequence formatted;
        int position = 0;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int argIndex = -1;
        while (position < spannableStringBuilder.length()) {
            // A new matcher is built on each pass because the previous replace changed the
            // builder's content.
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
            if (yi.k_2.b(conversion, "%")) {
                replacement = "%";
            } else if (yi.k_2.b(conversion, "n")) {
                replacement = "\n";
            } else {
                // An explicit "n$" index does not move the sequential argument index
                int index = argIndex;
                if (yi.k_2.b(indexSpec, "")) {
                    argIndex++;
                    index = argIndex;
                } else if (!yi.k_2.b(indexSpec, "<")) {
                    String substring = indexSpec.substring(0, indexSpec.length() - 1);
                    yi.k_2.f(substring, "substring(...)");
                    // Explicit indices are 1-based: "%2$s" reads args[1].
                    index = Integer.parseInt(substring) - 1;
                }
                Object arg = args[index];
                // A Spanned %s argument is inserted as-is, ignoring flags, so its spans survive.
                // Everything else goes through String.format and becomes plain text.
                if (yi.k_2.b(conversion, "s") && (arg instanceof Spanned)) {
                    formatted = (CharSequence) arg;
                } else {
                    p_2 stringCompanion = p_2.a;
                    formatted = String.format(locale, "%" + flags + conversion, Arrays.copyOf(new Object[]{arg}, 1));
                    yi.k_2.f(formatted, "format(...)");
                }
                replacement = formatted;
            }
            spannableStringBuilder.replace(start, end, replacement);
            // Resume scanning after the inserted text so a "%" inside a replacement is never
            // parsed. For example, inserting "50%" at 3 resumes at 6.
            position = replacement.length() + start;
        }
        return spannableStringBuilder;
    }

    public static final SpannableStringBuilder format(CharSequence text, Object... args) {
        yi.k_2.g(text, "<this>");
        yi.k_2.g(args, "args");
        Locale locale = Locale.getDefault();
        yi.k_2.f(locale, "getDefault(...)");
        return formatSpanned(locale, text, Arrays.copyOf(args, args.length));
    }
}
