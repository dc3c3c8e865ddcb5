/*
 * Check box that applies the Material theme overlay and the buttonTint attribute, and can tint its
 * button with colors taken from the theme. The constructor reads buttonTint and the
 * useMaterialThemeColors flag. onAttachedToWindow applies the theme colors only when the flag is
 * set and no tint is present, and setUseMaterialThemeColors turns them on or off. The theme color
 * list is built lazily and cached.
 */
package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.R;

public class ThemedCheckBox extends AppCompatCheckBox {
    private static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * The four rows must stay in this order to match color indices 0 to 3 in
     * getMaterialThemeColorsTintList, since a ColorStateList uses the first row that matches the
     * view's state.
     */
    private static final int[][] CHECKBOX_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    private boolean useMaterialThemeColors;
    private ColorStateList materialThemeColorsTintList;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        // The default style attribute is checkboxStyle, so a checkbox style set in the theme
        // applies.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyle) {
        // The wrapped context carries the theme overlay, which is why the lines below read it back
        // through getContext.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyle, DEFAULT_STYLE), attrs, defStyle);

        // Reassigned so that styled attributes and colors resolve against the overlaid theme and
        // not the caller's context.
        context = getContext();
        TypedArray attr = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialCheckBox, defStyle, DEFAULT_STYLE);

        if (attr.hasValue(R.styleable.MaterialCheckBox_buttonTint))
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, attr, R.styleable.MaterialCheckBox_buttonTint));

        // The flag is only stored here; the tint is applied on attach, so an explicit buttonTint
        // read above takes precedence.
        useMaterialThemeColors = attr.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attr.recycle();
    }

    /**
     * Colors are resolved from the theme once; later theme changes do not refresh the cached list.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeColorsTintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            int[][] states = CHECKBOX_STATES;
            // Each entry blends a theme color at the given alpha over the surface color, producing
            // one color per row of states.
            int [] colors = new int[states.length];

            // Enabled and checked: the activated color at full opacity.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);

            // Enabled and unchecked: the on-surface color at 54% opacity.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);

            // Disabled and checked: the on-surface color at 38% opacity.
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            // Disabled and unchecked: the on-surface color at 38% opacity.
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialThemeColorsTintList = new ColorStateList(states, colors);
        }

        return materialThemeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped when a tint is already present, such as one from buttonTint, so theme colors
        // never overwrite it.
        if (useMaterialThemeColors && (CompoundButtonCompat.getButtonTintList(this) == null))
            setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Clear any current tint when disabling the theme colors.
        if (useMaterialThemeColors)
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        else
            CompoundButtonCompat.setButtonTintList(this, null);
    }
}
