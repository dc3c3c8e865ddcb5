/*
 * Opens RefreshNetworkActivity for one group id and returns its outcome through the caller's
 * result launcher.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivity;
import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivityArgs;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshNetworkNavigator {
    public static final RefreshNetworkNavigator INSTANCE = new RefreshNetworkNavigator();

    private RefreshNetworkNavigator() {
    }

    public static void launchForResult(Context context, long groupId, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, RefreshNetworkActivity.class);
        // The group id is the only argument, wrapped in RefreshNetworkActivityArgs and bundled
        // into the extras; being a primitive long it needs no null check.
        intent.putExtras(new RefreshNetworkActivityArgs(groupId).toBundle());
        resultLauncher.launch(intent);
    }
}
