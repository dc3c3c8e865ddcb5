/*
 * Forwards byte-oriented GATT results to a delegate unless a shared cancel flag is set at the
 * moment each result arrives.
 */
package app.ble3;

import com.rensabex.talsania.obdazo.BleError;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ble.device.GattOperationCallback;
import kotlin.jvm.internal.Intrinsics;

public final class GuardedByteCallback implements GattOperationCallback {
    private final GattOperationCallback delegate;
    /**
     * Held by reference, so setting the flag from another thread after construction silences every
     * later call.
     */
    private final AtomicBoolean isCanceled;

    public GuardedByteCallback(AtomicBoolean isCanceled, GattOperationCallback delegate) {
        Intrinsics.checkNotNullParameter(isCanceled, "isCanceled");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.isCanceled = isCanceled;
        this.delegate = delegate;
    }

    @Override // app.ble.device.GattOperationCallback
    public void onSuccess() {
        if (this.isCanceled.get()) {
            return;
        }
        this.delegate.onSuccess();
    }

    @Override // app.ble.device.GattOperationCallback
    public void onValue(byte[] value) {
        // The null check comes before the flag check, so a null value throws even after
        // cancellation.
        Intrinsics.checkNotNullParameter(value, "value");
        if (this.isCanceled.get()) {
            return;
        }
        this.delegate.onValue(value);
    }

    @Override // app.ble.device.GattOperationCallback
    public void onError(BleError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (this.isCanceled.get()) {
            return;
        }
        this.delegate.onError(error);
    }

    @Override // app.ble.device.GattOperationCallback
    public void onCancel() {
        // Once canceled, onCancel itself is also swallowed, so the delegate is never told through
        // this wrapper.
        if (this.isCanceled.get()) {
            return;
        }
        this.delegate.onCancel();
    }
}
