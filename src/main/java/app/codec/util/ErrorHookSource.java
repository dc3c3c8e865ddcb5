/*
 * Decorates a cancellable task so that errors sent to its subscribers pass through a hook first.
 * subscribe wraps each observer in an ErrorHookObserver that reads the hook back through
 * getDoOnError. Copy, running state and cancellation go to the delegate.
 */
package app.codec.util;

import com.rensabex.talsania.core.CancellableTask;
import com.rensabex.talsania.core.Callback2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHookSource implements CancellableTask {
    private final CancellableTask delegate;
    private final Function1 doOnError;

    public ErrorHookSource(CancellableTask cancellableTask, Function1 doOnError) {
        Intrinsics.checkNotNullParameter(cancellableTask, "delegate");
        Intrinsics.checkNotNullParameter(doOnError, "doOnError");
        this.delegate = cancellableTask;
        this.doOnError = doOnError;
    }

    /**
     * Static accessor that gives ErrorHookObserver the private hook.
     */
    public static final Function1 getDoOnError(ErrorHookSource errorHookSource) {
        return errorHookSource.doOnError;
    }

    @Override
    public void subscribe(Callback2 callback2) {
        Intrinsics.checkNotNullParameter(callback2, "callback");
        this.delegate.subscribe(new ErrorHookObserver(callback2, this));
    }

    @Override
    public CancellableTask copy() {
        // The copy wraps a copy of the delegate but shares the same hook instance.
        return new ErrorHookSource(this.delegate.copy(), this.doOnError);
    }

    @Override
    public boolean isRunning() {
        return this.delegate.isRunning();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }
}
