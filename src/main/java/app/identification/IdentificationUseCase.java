/*
 * A store that also runs identification operations and returns a Completable for each start and
 * each stop.
 */
package app.identification;

import io.reactivex.rxjava3.core.Completable;

public interface IdentificationUseCase extends IdentificationStore {
    Completable start(IdentificationOperation identificationOperation);

    Completable stop(IdentificationOperation identificationOperation);
}
