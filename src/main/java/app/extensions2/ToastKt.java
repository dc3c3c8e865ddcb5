/*
 * Shows a short toast with the given text, where duration 0 is Toast.LENGTH_SHORT; the caller's
 * thread needs a Looper.
 */
package app.extensions2;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public abstract class ToastKt {
    public static final void showToast(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(context, message, 0).show();
    }
}
