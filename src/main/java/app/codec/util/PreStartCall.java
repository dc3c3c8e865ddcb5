/*
 * Decorates a call so that a hook runs just before the delegate starts, on both execute and
 * enqueue.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class PreStartCall implements Call {
    private final Call delegate;
    private final Function0 doBeforeStart;

    public PreStartCall(Call call, Function0 doBeforeStart) {
        Intrinsics.checkNotNullParameter(call, "delegate");
        Intrinsics.checkNotNullParameter(doBeforeStart, "doBeforeStart");
        this.delegate = call;
        this.doBeforeStart = doBeforeStart;
    }

    @Override
    public Call clone() {
        // Each clone shares the hook, so it runs again for every clone that is started.
        return new PreStartCall(this.delegate.clone(), this.doBeforeStart);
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
        // If the hook throws, the delegate never executes and the exception reaches the caller.
        this.doBeforeStart.invoke();
        return this.delegate.execute();
    }

    @Override
    public void enqueue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The hook runs synchronously inside enqueue, before the delegate is handed the callback,
        // not when the delegate begins work.
        this.doBeforeStart.invoke();
        this.delegate.enqueue(callback);
    }
}
