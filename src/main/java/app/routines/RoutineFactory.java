/*
 * Builds a Call that runs time synchronisation on one light in the given mode.
 */
package app.routines;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.sdk.internal.routines.emergency.synctime.EmergencySynchronizeTimeMode;

public interface RoutineFactory {
  Call<Boolean> createSynchronizeTimeRoutine(Light light, EmergencySynchronizeTimeMode mode);
}
