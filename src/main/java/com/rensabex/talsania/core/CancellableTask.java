package com.rensabex.talsania.core;

/**
 * A task reporting through Callback2 that can be canceled, queried and shared.
 */
public interface CancellableTask {
    void subscribe(Callback2 callback);

    CancellableTask shareExecution();

    boolean isExecuting();

    void cancel();

    boolean isCanceled();
}
