/*
 * Opens AddSolnoTixActivity for a solnoTixId, either directly or through a result launcher, and
 * builds the result intent that carries the id back under "daylight_area_id".
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity;

import androidx.activity.result.ActivityResultLauncher;

import solnotix.SolnoTixArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SolnoTixNavigator {
    public static final SolnoTixNavigator INSTANCE = new SolnoTixNavigator();

    private SolnoTixNavigator() {
    }

    public static Intent createResultIntent(long solnoTixId) {
        Intent intent = new Intent();
        // This is the same key DaylightLightNavigator writes, so a reader of either result finds
        // the id under one name.
        intent.putExtra("daylight_area_id", solnoTixId);
        return intent;
    }

    /**
     * Direct start; nothing comes back to the caller.
     */
    public static void launch(Context context, long solnoTixId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AddSolnoTixActivity.class);
        intent.putExtras(new SolnoTixArgs(solnoTixId).toBundle());
        context.startActivity(intent);
    }

    /**
     * Same arguments as launch, but the result returns through the launcher.
     */
    public static void launchForResult(Context context, long solnoTixId, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddSolnoTixActivity.class);
        intent.putExtras(new SolnoTixArgs(solnoTixId).toBundle());
        resultLauncher.launch(intent);
    }
}
