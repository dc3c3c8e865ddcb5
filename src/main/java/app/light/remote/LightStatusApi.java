package app.light.remote;

import com.rensabex.talsania.core.Call;

public interface LightStatusApi {

    /**
     * Removes the zone from its lights and then from the store.
     */
    Call removeZone(
            long zoneId
    );
}
