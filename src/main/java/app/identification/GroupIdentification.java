package app.identification;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import io.reactivex.rxjava3.core.Completable;

/**
 * Group-level identification. Zones can be started, but only groups and lights can be stopped.
 */
public interface GroupIdentification extends IdentificationStore {
    Completable startGroup(Group group);

    Completable startLight(Light light);

    Completable startZone(Zone zone);

    Completable stopGroup(Group group);

    Completable stopLight(Light light);
}
