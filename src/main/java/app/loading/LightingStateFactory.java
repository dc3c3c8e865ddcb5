package app.loading;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

/**
 * Builds one Call for the state of a group, zone or light.
 */
public interface LightingStateFactory {
    Call stateForGroup(Group group);

    Call stateForZone(Zone zone);

    Call stateForLight(Light light);
}
