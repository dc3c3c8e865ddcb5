/*
 * Swaps an ExceptionWrapper for its wrapped cause so later filters see the inner error; other
 * errors pass through unchanged.
 */
package app.errors;

import com.rensabex.talsania.core.ExceptionWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class ExceptionWrapperUnwrapper implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return error instanceof ExceptionWrapper ? ((ExceptionWrapper) error).getWrappedCause() : error;
    }
}
