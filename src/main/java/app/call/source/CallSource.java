package app.call.source;

import com.rensabex.talsania.core.Call;

/**
 * Hands out a Call each time it is asked, with no arguments.
 */
public interface CallSource {
    Call createCall();
}
