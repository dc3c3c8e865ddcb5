/*
 * Defines the concrete start and stop actions for a group, a light and a zone. Each returns a
 * Completable that the operation classes hand back to their caller.
 */
package app.identification;

import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;

import io.reactivex.rxjava3.core.Completable;

public interface IdentificationBehavior {
    Completable startGroup(Group group);

    Completable startLight(Light light);

    Completable startZone(Zone zone);

    Completable stopGroup(Group group);

    Completable stopLight(Light light);

    Completable stopZone(Zone zone);
}
