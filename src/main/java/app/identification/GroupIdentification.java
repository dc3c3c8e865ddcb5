package app.identification;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import app.flow.Flow;

/**
 * Group-level identification. Zones and lights can be started, but only groups can be stopped.
 */
public interface GroupIdentification extends IdentificationStore {
    Flow startGroup(Group group);

    Flow startLight(Light light);

    Flow startZone(Zone zone);

    Flow stopGroup(Group group);
}
