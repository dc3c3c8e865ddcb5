/*
 * Callback that ViewStateObserver calls when the common part of a view state changes.
 */
package app.observe;

import com.rensabex.talsania.arch.CommonState;

public interface ViewStateListener {
    void onCommonState(CommonState state);
}
