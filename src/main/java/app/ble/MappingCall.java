package app.ble;

import com.rensabex.talsania.obdazo.BleError;

import app.ble.device.OperationCallback;
import app.ble.device.Request;
import app.ble.device.Timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A request that passes the delegate's result through mapper. State and cancellation come entirely
 * from the delegate.
 */
public final class MappingCall implements Request {
    private final Request delegate;
    private final Function1 mapper;

    public MappingCall(Request call, Function1 mapper) {
        Intrinsics.checkNotNullParameter(call, "delegate");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.delegate = call;
        this.mapper = mapper;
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
    public Request withConfig(Timeout config) {
        // Only the delegate gets the new config. The mapper is kept.
        return new MappingCall(delegate.withConfig(config), mapper);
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
     * Determine if the request has been cancelled
     *
     * @return `true` if the request is canceled, otherwise `false`
     */
    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    /**
     * Get the result of the request.
     */
    @Override
    public Object execute() {
        // Exceptions from the mapper propagate to the caller here, unlike in execute(callback).
        return mapper.invoke(delegate.execute());
    }

    @Override
    public void execute(OperationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        delegate.execute(new OperationCallback() {
            @Override
            public void onSuccess(Object value) {
                Object result = null;
                try {
                    result = MappingCall.this.mapper.invoke(value);
                } catch (Exception e) {
                    // A BleError from the mapper is passed on unchanged. Any other exception is
                    // wrapped with its cause.
                    if (e instanceof BleError) {
                        callback.onError((BleError) e);
                    } else {
                        callback.onError(new BleError("Mapper threw!", e));
                    }
                    // Returning here keeps onSuccess from also being called after an error.
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(BleError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                callback.onError(error);
            }
        });
    }
}
