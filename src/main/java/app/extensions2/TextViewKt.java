/*
 * Reads and writes a text view's compound drawables in relative order and applies text appearances
 * given as theme attributes. The getters index the array from getCompoundDrawablesRelative, which
 * is ordered start, top, end, bottom. setStartDrawable reads the other three through those getters
 * and writes all four back, so only the start slot changes.
 */
package app.extensions2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextViewKt {
    public static final Drawable getBottomDrawable(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return getCompoundDrawables(view)[3];
    }

    public static final Drawable getEndDrawable(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return getCompoundDrawables(view)[2];
    }

    public static final Drawable getTopDrawable(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        return getCompoundDrawables(view)[1];
    }

    private static final Drawable[] getCompoundDrawables(TextView view) {
        Drawable[] compoundDrawablesRelative = view.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(compoundDrawablesRelative, "getCompoundDrawablesRelative(...)");
        return compoundDrawablesRelative;
    }

    public static final void setStartDrawable(TextView view, Drawable value) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable topDrawable = getTopDrawable(view);
        Drawable endDrawable = getEndDrawable(view);
        // With intrinsic bounds, each drawable is sized to its own intrinsic width and height.
        applyCompoundDrawables(view, value, topDrawable, endDrawable, getBottomDrawable(view));
    }

    public static final void setStartDrawableRes(TextView view, Integer drawableRes) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable drawable;
        // A null resource id clears the start drawable instead of leaving the current one.
        if (drawableRes != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            drawable = ContextKt.getDrawableCompat(context, drawableRes);
        } else {
            drawable = null;
        }
        setStartDrawable(view, drawable);
    }

    private static final void applyCompoundDrawables(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static void setTextAppearanceRes$default(TextView textView, int i, Context context, int i2, Object obj) {
        // Bit 2 marks context as omitted; mask 2 makes setTextAppearanceRes fall back to the
        // view's own context.
        if ((i2 & 2) != 0) {
            context = null;
        }
        setTextAppearanceRes(textView, i, context);
    }

    public static final void setTextAppearanceRes(TextView view, int textAppearance, Context context) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (context == null) {
            context = view.getContext();
        }
        Intrinsics.checkNotNull(context);
        // textAppearance is a theme attribute, not a style id: it is resolved through the current
        // theme first, and it resolves to 0 if the theme does not define it.
        view.setTextAppearance(ContextKt.themeResourceId(context, textAppearance));
    }
}
