/*
 * Adds or clears FLAG_KEEP_SCREEN_ON, value 128, on a window, keeping the display awake while it
 * is visible; other flags are untouched.
 */
package app.extensions2;

import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public abstract class WindowKt {
    public static final void clearKeepScreenOn(Window window) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        window.clearFlags(128);
    }

    public static final void keepScreenOn(Window window) {
        Intrinsics.checkNotNullParameter(window, "<this>");
        window.addFlags(128);
    }
}
