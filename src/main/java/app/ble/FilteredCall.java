package app.ble;

import com.rensabex.talsania.obdazo.BleError;

import app.ble.device.GattOperationCallback;
import app.ble.device.Timeout;
import app.ble.device.WriteRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A WriteRequest that forwards everything from the delegate but drops values the filter rejects.
 */
public final class FilteredCall implements WriteRequest {
    private final WriteRequest delegate;
    private final Function1 filter;


    public FilteredCall(WriteRequest delegate, Function1 filter) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.delegate = delegate;
        this.filter = filter;
    }

    // ----------------------------------------------------------------------------------------
    // > Public Functions
    // ----------------------------------------------------------------------------------------

    /**
     * Get the configuration of the request.
     */
    @Override
    public Timeout getConfig() {
        return delegate.getConfig();
    }

    /**
     * Configure the request to use the provided configuration.
     */
    @Override
    public WriteRequest withConfig(Timeout config) {
        // The filter is shared with the reconfigured call.
        return new FilteredCall(delegate.withConfig(config), filter);
    }

    /**
     * Determine if the request is done.
     */
    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    /**
     * Cancel the request.
     */
    @Override
    public void cancel() {
        delegate.cancel();
    }

    /**
     * Determine if the request has been cancelled.
     */
    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    /**
     * Execute operation with a given callback, passing on only values accepted by the filter.
     *
     * @param callback the result
     */
    @Override
    public void execute(GattOperationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        delegate.execute(new GattOperationCallback() {
            @Override
            public void onError(BleError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                // Success, cancel and error pass through without filtering.
                callback.onSuccess();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onValue(byte[] bytes) {
                Intrinsics.checkNotNullParameter(bytes, "value");
                // The filter must return a Boolean. A null result throws NullPointerException on
                // unboxing, and any other type throws ClassCastException.
                if ((Boolean) filter.invoke(bytes)) {
                    callback.onValue(bytes);
                }
            }
        });
    }
}
