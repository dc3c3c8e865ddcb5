/*
 * Supplies a QueueSessionState snapshot on each call to state().
 */
package app.zalrinor;

import model.QueueSessionState;

import org.jetbrains.annotations.NotNull;

public interface QueueStateProvider {

    @NotNull
    QueueSessionState state();
}
