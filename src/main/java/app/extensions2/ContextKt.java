/*
 * Small Context helpers for an app-details settings intent, drawables, inflaters, a vibrator
 * wrapper and theme attributes. getThemeColor, getThemeAttrResId and themeResourceId all go
 * through resolveThemeAttrId, which asks the current theme for the attribute and returns the
 * resource id it points to.
 */
package app.extensions2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.appcompat.content.res.AppCompatResources;

import app.ui.slider.VibratorHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextKt {
    public static final Intent appSettingsIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI is package: followed by this app's package name, which selects this app's
        // own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public static final int getThemeColor(Context context, int themeAttrId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The attribute must resolve to a color resource reference for getColor to find a color.
        return context.getColor(getThemeAttrResId(context, themeAttrId));
    }

    public static final int getThemeAttrResId(Context context, int themeAttrId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        int resId = resolveThemeAttrId(context, themeAttrId);
        return resId;
    }

    public static final Drawable getDrawableCompat(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return AppCompatResources.getDrawable(context, resId);
    }

    public static final LayoutInflater layoutInflater(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        return from;
    }

    public static final int themeResourceId(Context context, int themeAttrId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        int resId = resolveThemeAttrId(context, themeAttrId);
        return resId;
    }

    public static final VibratorHelper vibratorCompat(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object systemService = context.getSystemService(Vibrator.class);
        // Fails at once if the platform returns no Vibrator, instead of building a helper around
        // null.
        Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(...)");
        return new VibratorHelper((Vibrator) systemService);
    }

    private static final int resolveThemeAttrId(Context context, int themeAttrId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // The true flag follows references, so an attribute that points at another attribute ends
        // at the final resource. resourceId stays 0 when the attribute is missing or holds an
        // inline value rather than a resource.
        theme.resolveAttribute(themeAttrId, typedValue, true);
        return typedValue.resourceId;
    }
}
