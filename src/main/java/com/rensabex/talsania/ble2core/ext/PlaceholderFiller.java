/*
 * Replaces the first run of X characters in a string with text supplied for that run's length.
 */
package com.rensabex.talsania.ble2core.ext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class PlaceholderFiller {
    /**
     * Matches one or more X in either case, greedily, so "xxX" counts as one run of length 3.
     */
    private static final Regex placeholderPattern = new Regex("(X+)", RegexOption.IGNORE_CASE);

    public static final String fillPlaceholder(String $this$fillPlaceholder, int startIndex, Function1<? super Integer, String> valueProvider) {
        Intrinsics.checkNotNullParameter($this$fillPlaceholder, "<this>");
        Intrinsics.checkNotNullParameter(valueProvider, "valueProvider");
        // Only the first run at or after startIndex is replaced. For example, "AB-xxx-XX" with a
        // provider that returns "123" for 3 gives "AB-123-XX". With no run, the string comes back
        // unchanged and the provider is never called.
        MatchResult result = placeholderPattern.find($this$fillPlaceholder, startIndex);
        if (result == null) {
            return $this$fillPlaceholder;
        }
        String replacementString = (String) valueProvider.invoke(Integer.valueOf(result.getValue().length()));
        String replaced = StringsKt.replaceRange($this$fillPlaceholder, result.getRange(), replacementString).toString();
        return replaced;
    }
}
