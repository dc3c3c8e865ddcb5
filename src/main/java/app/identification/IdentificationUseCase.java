package app.identification;

import app.flow.Flow;

/**
 * Runs start and stop for any operation and also serves as an IdentificationStore.
 */
public interface IdentificationUseCase extends IdentificationStore {
    Flow start(IdentificationOperation identificationOperation);

    Flow stop(IdentificationOperation identificationOperation);
}
