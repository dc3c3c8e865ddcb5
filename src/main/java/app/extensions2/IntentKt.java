/*
 * Intent helpers: one returns the extras bundle or throws IllegalStateException when there is
 * none; the other returns the intent only if some activity on the device can handle it, otherwise
 * null.
 */
package app.extensions2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public abstract class IntentKt {
    public static final Bundle requireExtras(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Bundle requireValue = intent.getExtras();
        if (requireValue == null) {
            throw new IllegalStateException("Extras don't exist.");
        }
        return requireValue;
    }

    public static final Intent ifResolvable(Intent intent, Context context) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }
}
