/*
 * Opens LightDetailsActivity for one light address and returns its result through the caller's
 * launcher.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.light.details.LightDetailsActivity;
import com.rensabex.talsania.ui.light.details.LightDetailsActivityArgs;

import androidx.activity.result.ActivityResultLauncher;

import app.model3.RevisionRef;

import kotlin.jvm.internal.Intrinsics;

public final class LightDetailsNavigator {
    public static final LightDetailsNavigator INSTANCE = new LightDetailsNavigator();

    private LightDetailsNavigator() {
    }

    public static void launchForResult(Context context, RevisionRef address, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, LightDetailsActivity.class);
        // The address is turned into a string with RevisionRef.toString_impl on its raw value, so
        // the args carry text rather than the RevisionRef itself.
        intent.putExtras(new LightDetailsActivityArgs(RevisionRef.toString_impl(address.getValue())).toBundle());
        resultLauncher.launch(intent);
    }
}
