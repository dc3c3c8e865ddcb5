/*
 * Decorates a call so that a hook runs when the call is first canceled before it has finished. One
 * AtomicBoolean marks the call as done, and execute, cancel and both enqueue callbacks all write
 * it. Once the flag is set, cancel still reaches the delegate but skips the hook. Execute turns an
 * interrupt into a cancel before rethrowing.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CancelAwareCall implements Call {
    private final Call delegate;
    private final Function0 doOnCancel;
    /**
     * Set by the first cancel, by the end of execute and by either enqueue callback; getAndSet in
     * cancel lets the hook run at most once, even when cancels race.
     */
    private AtomicBoolean done;

    public CancelAwareCall(Call call, Function0 doOnCancel) {
        Intrinsics.checkNotNullParameter(call, "delegate");
        Intrinsics.checkNotNullParameter(doOnCancel, "doOnCancel");
        this.delegate = call;
        this.doOnCancel = doOnCancel;
        this.done = new AtomicBoolean(false);
    }

    @Override
    public Call clone() {
        // The clone gets a fresh done flag but shares the same hook, so canceling the clone can
        // run the hook again.
        return new CancelAwareCall(this.delegate.clone(), this.doOnCancel);
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public void cancel() {
        // The delegate is canceled before the hook runs, and it is canceled on every call, even
        // after done is set.
        this.delegate.cancel();
        if (!this.done.getAndSet(true)) {
            // Anything the hook throws is discarded, so cancel itself never fails because of it.
            try {
                this.doOnCancel.invoke();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public Object execute() {
        try {
            return this.delegate.execute();
        } catch (Exception e) {
            // the delegate may throw InterruptedException without declaring it
            if (e instanceof InterruptedException) {
                cancel();
            }
            throw e;
        } finally {
            // Marked done whether execute returns or throws, so a later cancel skips the hook; an
            // interrupt reaches cancel above before this runs, so the hook still fires in that
            // case.
            this.done.set(true);
        }
    }

    @Override
    public void enqueue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.delegate.enqueue(new Callback() {
            @Override
            public void onSuccess(Object obj) {
                // Done is set before the caller is told, so a cancel made from inside the caller's
                // callback skips the hook.
                done.set(true);
                callback.onSuccess(obj);
            }

            @Override
            public void onFailure(IOException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                done.set(true);
                callback.onFailure(error);
            }
        });
    }
}
