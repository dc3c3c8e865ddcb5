/*
 * Logs each error with a fixed message and returns null, so nothing after it in a chain sees the
 * error.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SilentErrorSwallower implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.Forest.e(error, "Silently swallowed error");
        return null;
    }
}
