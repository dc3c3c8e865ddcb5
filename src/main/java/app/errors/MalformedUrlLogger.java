package app.errors;

import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import yi.k_2;

/**
 * Logs URL and protocol errors but always returns the error. It never ends a chain, so later
 * filters still handle the error.
 */
public final class MalformedUrlLogger implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        k_2.g(error, "error");
        if ((error instanceof URISyntaxException) || (error instanceof MalformedURLException) || (error instanceof ProtocolException)) {
            mk.a_2.a.e(error, "Network specification error. This might be an error in the app or in URL.");
        }
        return error;
    }
}
