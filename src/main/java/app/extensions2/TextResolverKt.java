/*
 * Turns an ErrorText into a display string: formatted texts are looked up as string resources with
 * their arguments, and literal texts return their stored value.
 */
package app.extensions2;

import android.content.Context;

import com.rensabex.talsania.arch.ErrorText;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextResolverKt {
    public static final String resolveText(ErrorText text, Context context) {
        String value;
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if (text instanceof ErrorText.FormattedText) {
            int messageRes = ((ErrorText.FormattedText) text).getMessageRes();
            Object[] formatArgs = ((ErrorText.FormattedText) text).getFormatArgs();
            // The arguments are copied into a new array for the varargs call, and the resource's
            // format specifiers must match them.
            value = context.getString(messageRes, Arrays.copyOf(formatArgs, formatArgs.length));
        } else if (text instanceof ErrorText.LiteralText) {
            value = ((ErrorText.LiteralText) text).getValue();
        } else {
            // An ErrorText subtype other than these two throws here.
            throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNull(value);
        return value;
    }
}
