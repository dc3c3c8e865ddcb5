/*
 * Reads the app name string resource and offers a variant in which every run of whitespace, line
 * breaks and tabs included, is collapsed to one space.
 */
package app.extensions2;

import android.content.Context;

import app.resources.AppResourceIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class ContextStringKt {
    public static final String getAppName(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String string = context.getString(AppResourceIds.appName);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static final String getNormalizedAppName(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // For example, a line break followed by two spaces becomes one space; leading and trailing
        // runs become a space and are not trimmed.
        return new Regex("\\s+").replace(getAppName(context), " ");
    }
}
