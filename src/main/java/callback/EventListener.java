/*
 * Callback that receives a UserConfiguration each time it is invoked.
 */
package callback;

import app.addlight.state.UserConfiguration;

public interface EventListener {
    void onEvent(UserConfiguration userConfiguration);
}
