/*
 * An ErrorHandler that also accepts a whole ErrorState through reportWith.
 */
package app.errors;

import com.rensabex.talsania.arch.ErrorState;

public interface ErrorCallbackHandler extends ErrorHandler {
    void reportWith(ErrorState errorState);
}
