package app.errors;

import com.rensabex.talsania.arch.ErrorText;

/**
 * Receives text the user should see, such as a message id from reportCode.
 */
public interface ErrorHandler {
    void report(ErrorText error);
}
