package app.errors;

import yi.k_2;

/**
 * Logs and returns the error unchanged, so it never ends a chain.
 */
public final class ErrorLogger implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        k_2.g(error, "error");
        mk.a_2.a.r(error);
        return error;
    }
}
