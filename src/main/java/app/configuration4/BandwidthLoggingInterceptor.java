/*
 * OkHttp interceptor that, before each request, logs the downstream and upstream link bandwidth
 * reported for the active network and then passes the request on unchanged. The
 * ConnectivityManager is looked up once in the constructor and reused for every call.
 */
package app.configuration4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.logging.LoggingExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

// Logs the current interface bandwidth of the device.
public final class BandwidthLoggingInterceptor implements Interceptor {

    private final ConnectivityManager connectivityManager;

    public BandwidthLoggingInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService("connectivity");
        // Null when the service is missing or of another type; intercept then skips the lookup and
        // logs null for both values.
        this.connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        NetworkCapabilities networkCapabilities;
        Intrinsics.checkNotNullParameter(chain, "chain");
        ConnectivityManager connectivityManager = this.connectivityManager;
        networkCapabilities = null;
        if (connectivityManager != null) {
            // Asks about whichever network is active at call time, so the logged figures can
            // differ between requests.
            networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        }
        // With no capabilities both values stay null and the log reads "Download: null Kbps,
        // Upload: null Kbps".
        Integer valueOf = networkCapabilities != null ? Integer.valueOf(networkCapabilities.getLinkDownstreamBandwidthKbps()) : null;
        Integer valueOf2 = networkCapabilities != null ? Integer.valueOf(networkCapabilities.getLinkUpstreamBandwidthKbps()) : null;
        LoggingExtensionsKt.logDebugTagged(this, "Network \u2601\ufe0f\ufe0f connection.bandwidth", "Download: " + valueOf + " Kbps, Upload: " + valueOf2 + " Kbps");
        // Logging does not change the request; any IOException comes from the rest of the chain.
        return chain.proceed(chain.request());
    }
}
