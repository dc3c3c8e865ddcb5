package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivity;
import com.rensabex.talsania.ui.maintenance.refresh.RefreshNetworkActivityArgs;

import d.b_2;

import yi.k_2;

public final class RefreshNetworkNavigator {
    public static final RefreshNetworkNavigator INSTANCE = new RefreshNetworkNavigator();

    private RefreshNetworkNavigator() {
    }

    /**
     * groupId is the only input and is passed into RefreshNetworkActivityArgs as given. The
     * outcome reaches the caller only through resultLauncher.
     */
    public final void launchForResult(Context context, long groupId, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, RefreshNetworkActivity.class);
        intent.putExtras(new RefreshNetworkActivityArgs(groupId).toBundle());
        resultLauncher.a(intent);
    }
}
