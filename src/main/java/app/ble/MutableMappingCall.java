package app.ble;

import com.rensabex.talsania.obdazo.BleError;

import app.ble.device.OperationCallback;
import app.ble.device.Request;
import app.ble.device.Timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A request whose mapper turns the delegate's result into a further Request. The result of this
 * call is that second request's result.
 */
public final class MutableMappingCall implements Request {
    private final Request delegate;
    private final Function1 mapper;
    /**
     * Null until the mapper has run. execute() and execute(callback) both assign it.
     */
    private Request mappedCall;
    /**
     * Set when the delegate or the mapper fails, so that no mapped call will follow.
     */
    private volatile boolean failed;

    public MutableMappingCall(Request call, Function1 mapper) {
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
        // The new call starts with no mapped call. Only the delegate gets the new config, and the
        // mapper is shared.
        return new MutableMappingCall(delegate.withConfig(config), mapper);
    }

    /**
     * Determine if the request is done.
     */
    @Override
    public boolean isDone() {
        boolean done = delegate.isCancelled() || failed;
        if (!done) {
            // Otherwise counts as done only once the mapped call is done.
            done = (mappedCall != null) && mappedCall.isDone();
        }
        return done;
    }

    /**
     * Cancel the request.
     */
    @Override
    public void cancel() {
        delegate.cancel();
        // The mapped call is cancelled only if the mapper has already produced one.
        if (mappedCall != null) {
            mappedCall.cancel();
        }
    }

    /**
     * Determine if the request has been cancelled
     *
     * @return `true` if the request is canceled, otherwise `false`
     */
    @Override
    public boolean isCancelled() {
        boolean cancelled = delegate.isCancelled();
        if (!cancelled) {
            // Counts as cancelled when either the delegate or the mapped call is cancelled.
            cancelled = (mappedCall != null) && mappedCall.isCancelled();
        }
        return cancelled;
    }

    /**
     * Get the result of the request.
     */
    @Override
    public Object execute() {
        try {
            // Get the result of the delegate call.
            final Object result = delegate.execute();

            // Invoke the mapping function to get the mapped call.
            mappedCall = (Request) mapper.invoke(result);
        } catch (Throwable t) {
            failed = true;
            throw t;
        }

        // Return the mapped result.
        return mappedCall.execute();
    }

    @Override
    public void execute(OperationCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        delegate.execute(new OperationCallback() {
            @Override
            public void onSuccess(Object value) {
                try {
                    mappedCall = (Request) MutableMappingCall.this.mapper.invoke(value);
                } catch (Exception e) {
                    failed = true;
                    // A BleError from the mapper is passed on as is. Any other exception is
                    // wrapped with its cause.
                    if (e instanceof BleError) {
                        callback.onError((BleError) e);
                    } else {
                        callback.onError(new BleError("Mapper threw!", e));
                    }
                }

                // The mapped call reports to the same callback, so its success or error completes
                // this call.
                final Request call = mappedCall;
                if (call != null) {
                    call.execute(callback);
                }
            }

            @Override
            public void onError(BleError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                failed = true;
                callback.onError(error);
            }
        });
    }
}
