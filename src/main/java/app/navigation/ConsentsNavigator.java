/*
 * Opens ConsentsActivity through the caller's result launcher, so the callback registered with it
 * receives what that screen returns.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.consents.terms.ConsentsActivity;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentsNavigator {
    public static final ConsentsNavigator INSTANCE = new ConsentsNavigator();

    private ConsentsNavigator() {
    }

    public static final void launch(Context context, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        // The context only builds the explicit intent; the start goes through the launcher, never
        // context.startActivity.
        resultLauncher.launch(new Intent(context, ConsentsActivity.class));
    }
}
