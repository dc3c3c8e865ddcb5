/*
 * Passes success and error results to a delegate only while the shared cancel flag is unset,
 * checking it anew on every call.
 */
package app.ble3;

import com.rensabex.talsania.obdazo.BleError;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ble.device.OperationCallback;
import kotlin.jvm.internal.Intrinsics;

public final class GuardedCallback implements OperationCallback {
    private final OperationCallback delegate;
    private final AtomicBoolean isCanceled;

    public GuardedCallback(AtomicBoolean isCanceled, OperationCallback delegate) {
        Intrinsics.checkNotNullParameter(isCanceled, "isCanceled");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.isCanceled = isCanceled;
        this.delegate = delegate;
    }

    @Override // app.ble.device.OperationCallback
    public void onSuccess(Object value) {
        // A result dropped here is not recorded anywhere, so one that arrives after cancellation
        // is never replayed; unlike error, value is not null-checked.
        if (this.isCanceled.get()) {
            return;
        }
        this.delegate.onSuccess(value);
    }

    @Override // app.ble.device.OperationCallback
    public void onError(BleError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (this.isCanceled.get()) {
            return;
        }
        this.delegate.onError(error);
    }
}
