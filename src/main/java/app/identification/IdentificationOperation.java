/*
 * One identification target with a start action and a stop action, each returned as a Completable.
 */
package app.identification;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import app.model3.RevisionRef;

public interface IdentificationOperation extends IdentificationDevices {
    Completable start();

    Completable stop();
}
