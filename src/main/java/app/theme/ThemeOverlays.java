package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.rensabex.talsania.R;

/**
 * Contains helper method for inflating different theme overlays for individual XML views.
 */
public abstract class ThemeOverlays {

    /**
     * The order matters: readThemeOverlay reads android:theme at index 0 and appTheme at index 1.
     */
    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.appTheme};
    private static final int[] styleAttrs = {R.attr.themeOverlay};

    /**
     * Reads the theme overlay attributes from a given set of XML attributes.
     *
     * @return A theme overlay resource ID as specified by XML attributes.
     */
    private static int readThemeOverlay(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);

        final int androidTheme = a.getResourceId(0, 0);
        final int appTheme = a.getResourceId(1, 0);

        // The TypedArray must not be used after recycle(), so both values are read first.
        a.recycle();

        // android:theme takes precedence over appTheme. 0 means neither was set.
        return (androidTheme != 0) ? androidTheme : appTheme;
    }

    /**
     * Reads and returns a style resource for theme overlays given a set of default style
     * attributes.
     *
     * @param context The context to use to obtain the wrapper styled attributes.
     * @param attrs Attributes specified in the XML file.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *        resource for theme overlays.
     * @param defStyleRes A resource identifier of a style resource for theme overlays.
     * @return The style resource, if one was defined.
     */
    private static int readStyleResource(Context context, AttributeSet attrs, int defStyleAttr,
                                         int defStyleRes) {
        final TypedArray a =
                context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);

        // 0 when no themeOverlay is found in the XML, the default style attribute or the default
        // style resource.
        final int style = a.getResourceId(0, 0);

        a.recycle();

        return style;
    }

    /**
     * Returns a context wrapped with the theme overlay style read from the given attributes,
     * or the given context if there is no such style or it is already applied.
     */
    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        // Attributes are read through the original context, both here and for the overlay below.
        final int defaultStyle = readStyleResource(context, attrs, defStyleAttr, defStyleRes);
        // A context that is already wrapped with the same style is not wrapped again.
        boolean hasStyle = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == defaultStyle;
        // Wraps only when a style was found and the context does not already carry that same
        // style.
        if (defaultStyle != 0 && !hasStyle) {
            final Context wrapped = new ContextThemeWrapper(context, defaultStyle);

            // Apply a theme overlay given in the XML attributes on top of the wrapped theme.
            final int androidTheme = readThemeOverlay(context, attrs);

            if (androidTheme != 0) {
                // With force set to true, the XML overlay replaces values the wrapped style
                // already set.
                wrapped.getTheme().applyStyle(androidTheme, /* force= */ true);
            }
            return wrapped;
        }

        // Returned unchanged when no style is defined or it is already applied.
        return context;
    }
}
