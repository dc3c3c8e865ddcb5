/*
 * Decorates a call with a hook that sees each error before the caller does. For execute, the hook
 * gets the caught Throwable. For enqueue, the delegate's callback is wrapped in an
 * ErrorHookCallback, which reads the hook back through getDoOnError. Cancel, the state queries and
 * clone are passed to the delegate unchanged.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHookCall implements Call {
    private final Call delegate;
    private final Function1 doOnError;

    public ErrorHookCall(Call call, Function1 doOnError) {
        Intrinsics.checkNotNullParameter(call, "delegate");
        Intrinsics.checkNotNullParameter(doOnError, "doOnError");
        this.delegate = call;
        this.doOnError = doOnError;
    }

    /**
     * Static accessor that lets ErrorHookCallback reach the private hook.
     */
    public static final Function1 getDoOnError(ErrorHookCall errorHookCall) {
        return errorHookCall.doOnError;
    }

    @Override
    public Call clone() {
        return new ErrorHookCall(this.delegate.clone(), this.doOnError);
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
        try {
            return this.delegate.execute();
        } catch (Throwable th) {
            // This helper is consulted before the hook, so the hook runs only if the helper
            // returns normally.
            ThrowablesKt.rethrowIfInterrupted(th);
            try {
                // A failure inside the hook is discarded, and the original throwable is rethrown
                // either way.
                this.doOnError.invoke(th);
            } catch (Throwable ignored) {
            }
            throw th;
        }
    }

    @Override
    public void enqueue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.delegate.enqueue(new ErrorHookCallback(callback, this));
    }
}
