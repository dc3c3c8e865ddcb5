/*
 * Wraps an OperationCallback so that, on success or on error, the shared AtomicReference is set to
 * null before the wrapped callback runs with the same argument.
 */
package app.ble3;

import com.rensabex.talsania.obdazo.BleError;

import java.util.concurrent.atomic.AtomicReference;

import app.ble.device.OperationCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadClearingCallback implements OperationCallback {

    /**
     * Owned by the creator and shared with it; clearing it here lets holders see that the
     * operation has reported back.
     */
    private final AtomicReference threadRef;
    private final OperationCallback delegate;

    public ThreadClearingCallback(AtomicReference atomicReference, OperationCallback operationCallback) {
        Intrinsics.checkNotNullParameter(atomicReference, "threadRef");
        Intrinsics.checkNotNullParameter(operationCallback, "delegate");
        this.threadRef = atomicReference;
        this.delegate = operationCallback;
    }

    @Override
    public void onError(BleError bleError) {
        Intrinsics.checkNotNullParameter(bleError, "error");
        // Cleared before delegating, so code run by the delegate already sees the reference as
        // null.
        this.threadRef.set(null);
        this.delegate.onError(bleError);
    }

    @Override
    public void onSuccess(Object obj) {
        this.threadRef.set(null);
        this.delegate.onSuccess(obj);
    }
}
