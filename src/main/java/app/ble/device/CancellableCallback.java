/*
 * Wraps an operation callback so that only the first result or error is passed on, and cancels the
 * paired task when it arrives.
 */
package app.ble.device;

import com.rensabex.talsania.obdazo.BleError;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CancellableCallback implements OperationCallback {
    private final OperationCallback delegate;
    private final Future task;
    private final AtomicBoolean atomic;

    public CancellableCallback(OperationCallback delegate, Future task, AtomicBoolean atomic) {
        super();
        this.delegate = delegate;
        this.task = task;
        this.atomic = atomic;
    }

    public void onError(BleError error) {
        // getAndSet lets only the first call win, even across threads, and later onSuccess or
        // onError calls are dropped. The flag is shared, so any other holder that sets it first
        // silences this wrapper too.
        if (!this.atomic.getAndSet(true)) {
            // cancel(true) may interrupt the task if it is still running, and it is requested
            // before the delegate is told.
            this.task.cancel(true);
            this.delegate.onError(error);
        }
    }

    public void onSuccess(Object result) {
        if (!this.atomic.getAndSet(true)) {
            this.task.cancel(true);
            this.delegate.onSuccess(result);
        }
    }
}
