/*
 * Receives a Call when it starts, succeeds or fails.
 */
package app.model3;

import com.rensabex.talsania.core.Call;

public interface ResultListener {

    void onFailed(Call call);

    void onStarted(Call call);

    void onSucceeded(Call call);
}
