package app.identification;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

/**
 * One identification target: its device addresses and the flows that start and stop it.
 */
public interface IdentificationOperation {
    List getDevices();

    Completable start();

    Completable stop();
}
