package app.call.factory;

import com.rensabex.talsania.core.Call;

/**
 * Both methods take the same maxWindow argument and return a Call.
 */
public interface CallFactory {
    Call createCallWithRetry(long maxWindow);

    Call createCall(long maxWindow);
}
