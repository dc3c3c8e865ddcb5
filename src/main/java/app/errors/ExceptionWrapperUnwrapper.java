package app.errors;

import com.rensabex.talsania.core.ExceptionWrapper;
import yi.k_2;

public final class ExceptionWrapperUnwrapper implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        k_2.g(error, "error");
        // Unwraps one level only. A wrapper nested in a wrapper comes back still wrapped.
        return error instanceof ExceptionWrapper ? ((ExceptionWrapper) error).getException() : error;
    }
}
