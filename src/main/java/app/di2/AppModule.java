/*
 * Supplies the application Context and a NetworkStatusProvider; provideNetworkStatusProvider needs
 * a Context, which provideApplicationContext can supply.
 */
package app.di2;

import android.content.Context;

import app.connectivity.ConnectivityChecker;
import app.connectivity.NetworkStatusProvider;
import com.rensabex.talsania.app.TalsaNiaApp;
import kotlin.jvm.internal.Intrinsics;

public final class AppModule {

    /**
     * Returns the application's getApplicationContext(), not the TalsaNiaApp itself.
     */
    public final Context provideApplicationContext(TalsaNiaApp application) {
        Intrinsics.checkNotNullParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        // Fails fast if getApplicationContext() returns null, so null is never handed on.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return applicationContext;
    }

    public final NetworkStatusProvider provideNetworkStatusProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds a new ConnectivityChecker on every call; nothing is cached.
        return new ConnectivityChecker(context);
    }

}
