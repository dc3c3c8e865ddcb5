package app.codec.util;

import com.rensabex.talsania.core.CancellableTask;
import com.rensabex.talsania.core.Callback2;

import functions.l_2;

import yi.k_2;

/**
 * Wraps a CancellableTask so that errors reaching subscribers pass through doOnError first. The
 * copy keeps the same hook. Cancel and state queries go straight to the delegate.
 */
public final class ErrorHookSource implements CancellableTask {
    private final CancellableTask delegate;
    private final l_2 doOnError;

    public ErrorHookSource(CancellableTask cancellableTask, l_2 doOnError) {
        k_2.g(cancellableTask, "delegate");
        k_2.g(doOnError, "doOnError");
        this.delegate = cancellableTask;
        this.doOnError = doOnError;
    }

    /**
     * This accessor lets ErrorHookObserver reach the hook.
     */
    public static final l_2 getDoOnError(ErrorHookSource errorHookSource) {
        return errorHookSource.doOnError;
    }

    @Override
    public void subscribe(Callback2 callback2) {
        k_2.g(callback2, "callback");
        this.delegate.subscribe(new ErrorHookObserver(callback2, this));
    }

    @Override
    public CancellableTask copy() {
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
