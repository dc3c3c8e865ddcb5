package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import functions.l_2;

import yi.k_2;

/**
 * Calls doOnError on failure, then rethrows or forwards the original error.
 */
public final class ErrorHookCall implements Call {
    private final Call delegate;
    private final l_2 doOnError;

    public ErrorHookCall(Call call, l_2 doOnError) {
        k_2.g(call, "delegate");
        k_2.g(doOnError, "doOnError");
        this.delegate = call;
        this.doOnError = doOnError;
    }

    /**
     * This accessor lets ErrorHookCallback reach the hook.
     */
    public static final l_2 getDoOnError(ErrorHookCall errorHookCall) {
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
            // The hook is skipped for whatever rethrowIfInterrupted throws.
            ThrowablesKt.rethrowIfInterrupted(th);
            try {
                // Hook exceptions are ignored, so the original throwable is always rethrown.
                this.doOnError.j(th);
            } catch (Throwable ignored) {
            }
            throw th;
        }
    }

    @Override
    public void enqueue(Callback callback) {
        k_2.g(callback, "callback");
        this.delegate.enqueue(new ErrorHookCallback(callback, this));
    }
}
