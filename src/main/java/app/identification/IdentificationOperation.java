package app.identification;

import java.util.List;

import app.flow.Flow;

/**
 * One identification target: its device addresses and the flows that start and stop it.
 */
public interface IdentificationOperation {
    List getDevices();

    Flow start();

    Flow stop();
}
