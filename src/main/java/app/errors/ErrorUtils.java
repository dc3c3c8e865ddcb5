/*
 * Shared error helpers: reporting a message resource id through a handler, wrapping a filter in a
 * CauseChainFilter, and adding a SilentErrorSwallower to a handler chain.
 */
package app.errors;

import com.rensabex.talsania.arch.ErrorText;
import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorUtils {
    public static final void reportCode(ErrorHandler errorHandler, int messageId) {
        sendCode(errorHandler, messageId);
    }

    private static final void sendCode(ErrorHandler errorHandler, int messageId) {
        // The id travels as FormattedText through report, which by default forwards it to
        // onMessage.
        errorHandler.report(new ErrorText.FormattedText(messageId));
    }

    public static final ErrorHandlerChain withSilentFallback(ErrorHandlerChain errorHandlerChain) {
        Intrinsics.checkNotNullParameter(errorHandlerChain, "<this>");
        return errorHandlerChain.addPlugins(true, new SilentErrorSwallower());
    }

    public static final CauseChainFilter wrap(ErrorFilter errorFilter) {
        Intrinsics.checkNotNullParameter(errorFilter, "<this>");
        return new CauseChainFilter(errorFilter);
    }
}
