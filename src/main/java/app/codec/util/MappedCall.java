/*
 * Decorates a call so its result passes through mapper before reaching the caller. The state
 * queries, cancel and clone go straight to the delegate; only the result changes.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;
import com.rensabex.talsania.core.ExceptionWrapper;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MappedCall implements Call {
    private final Call delegate;
    private final Function1 mapper;

    public MappedCall(Call call, Function1 mapper) {
        Intrinsics.checkNotNullParameter(call, "delegate");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.delegate = call;
        this.mapper = mapper;
    }

    @Override
    public Call clone() {
        // The clone wraps a clone of the delegate and reuses the same mapper.
        return new MappedCall(this.delegate.clone(), this.mapper);
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public Object execute() {
        // Exceptions from the delegate or from mapper propagate as thrown, without the wrapping
        // used in enqueue.
        return this.mapper.invoke(this.delegate.execute());
    }

    @Override
    public void enqueue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.delegate.enqueue(new Callback() {
            @Override
            public void onSuccess(Object obj) {
                Object mapped;
                try {
                    // A mapper exception is turned into a failure through ExceptionWrapper rather
                    // than escaping into the delegate's callback. onSuccess sits outside the try,
                    // so an exception from the caller's own handler is not reported as a failure.
                    mapped = mapper.invoke(obj);
                } catch (Exception e) {
                    callback.onFailure(ExceptionWrapper.Companion.wrap(e));
                    return;
                }
                callback.onSuccess(mapped);
            }

            @Override
            public void onFailure(IOException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // A delegate failure is forwarded as is, and mapper never runs.
                callback.onFailure(error);
            }
        });
    }
}
