/*
 * Creates a new EventLogger for each call, passes it to the given action and returns the action's
 * result unchanged.
 */
package app.backup2;

import com.rensabex.talsania.sdk.features.backup.EventLogger;

import kotlin.jvm.functions.Function1;

public abstract class BackupActions {
    public static final Object runWithEventLogger(Function1 action) {
        EventLogger eventLogger = new EventLogger();
        return action.invoke(eventLogger);
    }
}
