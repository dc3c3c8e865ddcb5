package com.rensabex.talsania.core;

/**
 * A task reporting through Callback2 that can be cancelled and queried. Each instance runs once;
 * copy() gives a fresh task to run again.
 */
public interface CancellableTask {
    void subscribe(Callback2 callback);

    CancellableTask copy();

    boolean isRunning();

    void cancel();

    boolean isCancelled();
}
