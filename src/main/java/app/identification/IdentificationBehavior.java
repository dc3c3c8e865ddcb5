package app.identification;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import app.flow.Flow;

/**
 * Supplies the flow that runs a start or stop step for each kind of target.
 */
public interface IdentificationBehavior {
    Flow startGroup(Group group);

    Flow startLight(Light light);

    Flow startZone(Zone zone);

    Flow stopGroup(Group group);

    Flow stopLight(Light light);

    Flow stopZone(Zone zone);
}
