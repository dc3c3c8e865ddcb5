/*
 * Runs a notification request and a request together as one write request, so that notifications
 * arriving before the request finishes are not lost. execute starts the notification request
 * first, and the request runs when the notification callback reports cancel. Values seen until the
 * request succeeds are buffered and then flushed in arrival order; later values pass straight
 * through. The buffer and the ready flag are shared by both callbacks, and the lock is taken on
 * the flag. An error on either side cancels the other request.
 */
package app.ble;

import com.rensabex.talsania.obdazo.BleError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ble.device.GattOperationCallback;
import app.ble.device.OperationCallback;
import app.ble.device.Request;
import app.ble.device.Timeout;
import app.ble.device.WriteRequest;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedCall implements WriteRequest {

    private final Request call;
    private final WriteRequest notificationCall;

    public CombinedCall(Request call, WriteRequest notificationCall2) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(notificationCall2, "notificationCall");
        this.call = call;
        this.notificationCall = notificationCall2;
    }

    // ----------------------------------------------------------------------------------------
    // > Public Functions
    // ----------------------------------------------------------------------------------------

    /**
     * Get the configuration of the request.
     */
    @Override
    public Timeout getConfig() {
        return call.getConfig();
    }

    /**
     * Configure the request to use the provided configuration.
     */
    @Override
    public WriteRequest withConfig(Timeout config) {
        // Applies the same timeout config to both requests and wraps the results in a new
        // instance, leaving this one unchanged.
        return new CombinedCall(call.withConfig(config),
                notificationCall.withConfig(config));
    }

    /**
     * Determine if the request is done.
     */
    @Override
    public boolean isDone() {
        // True as soon as either request is done, not only when both are.
        return (call.isDone()) || (notificationCall.isDone());
    }

    /**
     * Cancel the request.
     */
    @Override
    public void cancel() {
        // Cancels both requests, whatever state each one is in.
        call.cancel();
        notificationCall.cancel();
    }

    /**
     * Determine if the request has been cancelled
     *
     * @return `true` if the request is canceled, otherwise `false`
     */
    @Override
    public boolean isCancelled() {
        return call.isCancelled() || notificationCall.isCancelled();
    }

    /**
     * Perform the operation.
     * @param callback for return
     */
    @Override
    public void execute(GattOperationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Values received before the request succeeds, held in arrival order.
        final List buffered = new ArrayList<>();
        // Becomes true once, when the request succeeds; after that, notification values bypass the
        // buffer.
        final AtomicBoolean ready = new AtomicBoolean();

        // start receiving notifications
        notificationCall.execute(new GattOperationCallback() {
            // report error and cancel the call
            @Override
            public void onError(BleError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // With the notification stream failed, the request is cancelled before the error
                // reaches the caller.
                CombinedCall.getCall(CombinedCall.this).cancel();
                callback.onError(error);
            }

            // report success and cancel the call
            @Override
            public void onSuccess() {
                CombinedCall.getCall(CombinedCall.this).cancel();
                callback.onSuccess();
            }

            // clear the buffer and run the call
            @Override
            public void onCancel() {
                // Drops anything buffered so far, so only values arriving from here until the
                // request succeeds are flushed.
                buffered.clear();
                CombinedCall.getCall(CombinedCall.this).execute(
                        new OperationCallback() {
                            @Override
                            public void onError(BleError error) {
                                Intrinsics.checkNotNullParameter(error, "error");
                                callback.onError(error);
                                // The caller hears the error first, and then the notification
                                // stream is stopped.
                                CombinedCall.getNotificationCall(CombinedCall.this).cancel();
                            }

                            @Override
                            public void onSuccess(Object value) {
                                // deliver the values buffered until the call completed
                                synchronized(ready) {
                                    callback.onCancel();
                                    // compareAndSet lets the flush happen at most once, even if
                                    // success were reported twice.
                                    if (ready.compareAndSet(false, true)) {
                                        if (!buffered.isEmpty()) {
                                            for(final Object myBytes: buffered) {
                                                callback.onValue((byte[]) myBytes);
                                            }
                                            buffered.clear();
                                        }
                                    }
                                    Unit unit = Unit.INSTANCE;
                                }
                            }
                        }
                );
            }

            // value has changed
            @Override
            public void onValue(byte[] value) {
                // buffer values until the call has completed
                Intrinsics.checkNotNullParameter(value, "value");
                // Taking the same lock as the flush means a value cannot enter the buffer after it
                // was emptied and then be lost; with buffered [a, b], a value c that arrives
                // during the flush waits, sees ready set, and is delivered straight after b.
                synchronized(ready) {
                    if (ready.get()) {
                        callback.onValue((byte[]) value);
                        Unit unit2 = Unit.INSTANCE;
                    } else {
                        buffered.add((byte[]) value);
                    }
                }
            }
        });
    }

    // ----------------------------------------------------------------------------------------
    // > Public Functions
    // ----------------------------------------------------------------------------------------

    public static final Request getCall(CombinedCall $this) {
        // Accessor that the anonymous callbacks use to reach the wrapped request.
        return $this.call;
    }

    public static final WriteRequest getNotificationCall(CombinedCall $this) {
        return $this.notificationCall;
    }
}
