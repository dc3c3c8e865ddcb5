/*
 * Static helper that wraps a callback in a CancellableCallback tied to a task and a shared
 * once-only flag.
 */
package app.ble.device;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CancellableCallbacksKt {

    public static final OperationCallback withCancellation(OperationCallback callback, Future task, AtomicBoolean flag) {
        return new CancellableCallback(callback, task, flag);
    }

}
