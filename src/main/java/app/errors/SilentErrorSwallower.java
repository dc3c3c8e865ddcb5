package app.errors;

import yi.k_2;

/**
 * Always returns null, so nothing after it in a chain ever runs.
 */
public final class SilentErrorSwallower implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        k_2.g(error, "error");
        mk.a_2.a.e(error, "Silently swallowed error");
        return null;
    }
}
