/*
 * Opens AddZoneActivity for a zone id through the caller's launcher, and builds the result intent
 * that carries a zone id back under "zone_id".
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.zone.create.AddZoneActivity;

import addzone.ZoneArgs;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneNavigator {
    public static final ZoneNavigator INSTANCE = new ZoneNavigator();

    private ZoneNavigator() {
    }

    public static Intent createResultIntent(long zoneId) {
        Intent intent = new Intent();
        // Same "zone_id" key that ZoneSelectionNavigator writes and reads.
        intent.putExtra("zone_id", zoneId);
        return intent;
    }

    public static void launchZoneAdd(Context context, long zoneId, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddZoneActivity.class);
        // The id is wrapped in ZoneArgs and bundled into the extras.
        intent.putExtras(new ZoneArgs(zoneId).toBundle());
        resultLauncher.launch(intent);
    }
}
