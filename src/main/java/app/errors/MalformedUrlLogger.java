/*
 * Logs URI syntax, malformed URL and protocol exceptions with an explanatory message, and returns
 * every error unchanged, so later filters still receive it and the chain never stops here.
 */
package app.errors;

import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URISyntaxException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MalformedUrlLogger implements ErrorFilter {
    @Override // app.errors.ErrorFilter
    public Throwable filter(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if ((error instanceof URISyntaxException) || (error instanceof MalformedURLException) || (error instanceof ProtocolException)) {
            Timber.Forest.e(error, "Network specification error. This might be an error in the app or in URL.");
        }
        return error;
    }
}
