package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import functions.a_2;

import yi.k_2;

/**
 * Runs doBeforeStart on every execute and every enqueue, before the delegate starts. If it throws,
 * the delegate never starts.
 */
public final class PreStartCall implements Call {
    private final Call delegate;
    private final a_2 doBeforeStart;

    public PreStartCall(Call call, a_2 doBeforeStart) {
        k_2.g(call, "delegate");
        k_2.g(doBeforeStart, "doBeforeStart");
        this.delegate = call;
        this.doBeforeStart = doBeforeStart;
    }

    @Override
    public Call clone() {
        // Clones share the same action, so it runs again for each clone that starts.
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
        this.doBeforeStart.a();
        return this.delegate.execute();
    }

    @Override
    public void enqueue(Callback callback) {
        k_2.g(callback, "callback");
        this.doBeforeStart.a();
        this.delegate.enqueue(callback);
    }
}
