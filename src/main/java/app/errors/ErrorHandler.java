package app.errors;

import com.rensabex.talsania.arch.ErrorText;

/**
 * Receives text the user should see, such as a message id from reportCode.
 */
public interface ErrorHandler {
    default void report(ErrorText error) {
        onMessage(error);
    }

    /**
     * The name some screens take the text under; report hands the text on to it.
     */
    default void onMessage(ErrorText error) {
    }
}
