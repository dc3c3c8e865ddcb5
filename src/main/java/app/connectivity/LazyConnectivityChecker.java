/*
 * Defers building the real NetworkStatusProvider until the first isOnline call, then forwards
 * every call to that single instance.
 */
package app.connectivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyConnectivityChecker implements NetworkStatusProvider {
    private final Lazy lazyChecker;

    public LazyConnectivityChecker(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Kotlin's lazy with no mode given is synchronized, so the initializer runs at most once,
        // even when first calls run concurrently.
        this.lazyChecker = LazyKt.lazy(initializer);
    }

    private final NetworkStatusProvider getChecker() {
        // The initializer must return a NetworkStatusProvider, or this cast throws
        // ClassCastException.
        return (NetworkStatusProvider) this.lazyChecker.getValue();
    }

    @Override
    public boolean isOnline() {
        return getChecker().isOnline();
    }
}
