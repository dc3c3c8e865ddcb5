/*
 * Blends a theme color toward a tint by an amount that grows with a value measured against screen
 * density, then may composite a faint overlay, keeping the color's alpha throughout.
 * applyIfEnabled does this only when the theme flag is on and the opaque color equals the filter
 * color. The Context constructor reads every setting from theme attributes, defaulting to false or
 * 0.
 */
package app.palette;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.resources.StyleIds;
import app.theme.AttrResolver;
import app.theme2.ThemeColors;

public class ColorScaler {
    /**
     * Rounds to 5, so the overlay is composited at alpha 5 out of 255.
     */
    private static final int MAX_ALPHA = (int) Math.round(5.1000000000000005);
    private final boolean enabled;
    private final int tintColor;
    private final int overlayColor;
    private final int alphaFilter;
    private final float density;

    public ColorScaler(Context context) {
        this(
                AttrResolver.resolveBoolean(context, StyleIds.overlayEnabled, false),
                ThemeColors.getColorOrDefault(context, StyleIds.overlayTintColor, 0),
                ThemeColors.getColorOrDefault(context, StyleIds.overlayColor, 0),
                ThemeColors.getColorOrDefault(context, StyleIds.alphaFilterColor, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ColorScaler(boolean enabled, int tintColor, int overlayColor, int alphaFilter, float density) {
        this.enabled = enabled;
        this.tintColor = tintColor;
        this.overlayColor = overlayColor;
        this.alphaFilter = alphaFilter;
        this.density = density;
    }

    /**
     * Compares with alpha forced to 0xFF, so a filter color that is not fully opaque, including
     * the default 0, never matches.
     */
    private boolean matchesAlpha(int color) {
        return ColorUtils.setAlphaComponent(color, 0xFF) == alphaFilter;
    }

    // Grows logarithmically with value relative to density, capped at 1.
    public float computeScale(float value) {
        if (density <= 0.0f || value <= 0.0f) return 0.0f;
        // Example: value 2 at density 2 gives log1p(1) ≈ 0.693; times 4.5 plus 2 is 5.12, so the
        // scale is 0.051. Any positive value yields at least 0.02.
        return Math.min(((float) Math.log1p(value / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
    }

    public int tint(int color, float value) {
        final float scale = computeScale(value);
        final int originalAlpha = Color.alpha(color);
        // Blended at full opacity, and the original alpha is restored at the end.
        int result = ThemeColors.overlayColor(ColorUtils.setAlphaComponent(color, 0xFF), tintColor, scale);
        // The overlay is skipped when scale is 0 or no overlay color is set.
        if (scale > 0.0f && overlayColor != 0) {
            result = ThemeColors.compositeColors(result, ColorUtils.setAlphaComponent(overlayColor, MAX_ALPHA));
        }
        return ColorUtils.setAlphaComponent(result, originalAlpha);
    }

    public int applyIfEnabled(int color, float value) {
        if (!enabled || !matchesAlpha(color)) return color;
        return tint(color, value);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
