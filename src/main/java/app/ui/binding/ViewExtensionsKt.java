/*
 * Resolves drawables and strings for a view binding through its root view's Context or Resources,
 * so callers need no separate context. Each helper rejects a null binding and checks that the
 * platform result is non-null before returning it.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

import app.extensions2.ContextKt;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewExtensionsKt {
    public static final Drawable getDrawable(ViewBinding viewBinding, int i) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        Context context = viewBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The int is passed unchanged to ContextKt.getDrawableCompat along with the root view's
        // context.
        return ContextKt.getDrawableCompat(context, i);
    }

    public static final String getQuantityString(ViewBinding viewBinding, int i, int quantity, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // The platform picks the plural form that matches quantity and fills its placeholders from
        // a copy of formatArgs.
        String quantityString = viewBinding.getRoot().getResources().getQuantityString(i, quantity, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
        return quantityString;
    }

    public static final String getString(ViewBinding viewBinding, int i) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        // Uses the root view's context, so the string resolves under that view's configuration.
        String string = viewBinding.getRoot().getContext().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static final String getFormattedString(ViewBinding viewBinding, int i, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // Like getString, but fills the string's format placeholders from a copy of formatArgs.
        String string = viewBinding.getRoot().getContext().getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
