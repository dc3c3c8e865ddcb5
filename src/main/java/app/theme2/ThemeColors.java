/*
 * Resolves colors from theme attributes through ThemeAttributes and mixes ARGB ints with
 * ColorUtils. resolveTypedColor turns a resolved TypedValue into a color, preferring a referenced
 * color resource and otherwise using the literal data; the view variants use the view's context.
 */
package app.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.attrs.ThemeAttributes;

/**
 * Helpers for resolving theme colors and combining colors.
 */
public abstract class ThemeColors {

    /**
     * The new alpha is the old alpha times percent divided by 255, truncated by integer division;
     * for example, alpha 200 with percent 51 gives 200 * 51 / 255 = 40.
     */
    public static int withAlpha(int color, int percent) {
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * percent) / 255);
    }

    public static int getColorOrDefault(Context context, int attr, int defaultColor) {
        Integer color = resolveColorOrNull(context, attr);
        // The default is used only when the attribute does not resolve, not when it resolves to 0.
        return color != null ? color : defaultColor;
    }

    public static int resolveColorByName(Context context, int idNamesAttr, String name) {
        return resolveTypedColor(
                context,
                ThemeAttributes.resolveAttributeByName(context, idNamesAttr, name)
        );
    }

    public static int resolveViewColor(View view, int attr) {
        return resolveTypedColor(
                view.getContext(),
                ThemeAttributes.resolveViewAttribute(view, attr)
        );
    }

    public static int resolveViewColorOrDefault(View view, int attr, int defaultColor) {
        return getColorOrDefault(view.getContext(), attr, defaultColor);
    }

    public static Integer resolveColorOrNull(Context context, int attr) {
        TypedValue resolved = ThemeAttributes.resolveAttribute(context, attr);
        return resolved != null
                ? resolveTypedColor(context, resolved)
                : null;
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue resolved = ThemeAttributes.resolveAttribute(context, attr);
        if (resolved == null) {
            return null;
        }
        // A resource reference may be a selector with states, so it is loaded as a list; a literal
        // color becomes a single-color list, and a literal 0 yields null.
        if (resolved.resourceId != 0) {
            return ContextCompat.getColorStateList(context, resolved.resourceId);
        }
        if (resolved.data != 0) {
            return ColorStateList.valueOf(resolved.data);
        }
        return null;
    }

    public static boolean isColorLight(int color) {
        // Fully transparent 0 is excluded outright; any other color is light only when its
        // luminance is strictly above 0.5.
        return color != Color.TRANSPARENT
                && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int compositeColors(int background, int foreground) {
        // ColorUtils takes the foreground first, so the arguments are swapped here to read
        // background, then foreground.
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int overlayColor(int background, int overlay, float overlayWeight) {
        // The weight scales the overlay's own alpha before it is composited over the background;
        // for example, alpha 255 with weight 0.2 rounds to 51.
        int weightedOverlay = ColorUtils.setAlphaComponent(
                overlay,
                Math.round(Color.alpha(overlay) * overlayWeight)
        );
        return compositeColors(background, weightedOverlay);
    }

    public static int blendViewColors(
            View view,
            int baseAttr,
            int overlayAttr,
            float overlayWeight
    ) {
        return overlayColor(
                resolveViewColor(view, baseAttr),
                resolveViewColor(view, overlayAttr),
                overlayWeight
        );
    }

    private static int resolveTypedColor(Context context, TypedValue resolved) {
        if (resolved.resourceId != 0) {
            return ContextCompat.getColor(context, resolved.resourceId);
        }
        return resolved.data;
    }
}
