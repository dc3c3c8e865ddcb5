/*
 * Reports whether the device has usable internet by asking Android's ConnectivityManager about the
 * active network's capabilities. The manager is looked up once, when the object is built, and
 * reused by every isOnline call.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityChecker implements NetworkStatusProvider {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    public ConnectivityChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Looked up by class from the given context, and used in isOnline without a null check.
        this.connectivityManager = context.getSystemService(ConnectivityManager.class);
    }

    @Override
    public boolean isOnline() {
        Network activeNetwork = this.connectivityManager.getActiveNetwork();
        // A null capabilities result counts as offline. Both capabilities must be present, so a
        // network that offers internet but has not passed validation gives false.
        NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
        // 12 = internet capability, 16 = validated capability
        return networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(16);
    }
}
