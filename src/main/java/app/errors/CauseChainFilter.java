/*
 * Makes any filter also examine causes: it filters the error, then each cause in turn, and returns
 * null as soon as any one call does.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

public final class CauseChainFilter implements ErrorFilter {
    private final ErrorFilter delegate;

    public CauseChainFilter(ErrorFilter delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Throwable current = this.delegate.filter(error);
        if (current == null) {
            return null;
        }
        Throwable loopCurrent = current.getCause();
        // Walks the causes of whatever the delegate returned and ends at a null cause or a cause
        // equal to its throwable; for A caused by B, it calls filter(A), then filter(B), then
        // returns A.
        while (!Intrinsics.areEqual(current, loopCurrent) && loopCurrent != null) {
            current = this.delegate.filter(loopCurrent);
            if (current == null) {
                return null;
            }
            loopCurrent = current.getCause();
        }
        return error;
    }
}
