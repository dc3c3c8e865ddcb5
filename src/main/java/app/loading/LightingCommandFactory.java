package app.loading;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

/**
 * Builds one Call for a given zone, group or light.
 */
public interface LightingCommandFactory {
    Call commandForZone(Zone zone);

    Call commandForGroup(Group group);

    Call commandForLight(Light light);
}
