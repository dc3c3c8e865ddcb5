/*
 * Logs every error through Timber at error level and returns it unchanged, so it never ends a
 * chain.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class ErrorLogger implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.Forest.e(error);
        return error;
    }
}
