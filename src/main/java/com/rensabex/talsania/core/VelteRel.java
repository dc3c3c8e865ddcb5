/*
 * Single-use Call that runs a no-argument job on an executor. Both enqueue and execute go through
 * start, which allows one execution and submits the job; the job's result goes to onSuccess, and
 * any throwable is wrapped by ExceptionWrapper into an IOException for onFailure. execute waits on
 * the Awaitable of a SyncResultCallback, and cancel sets a flag and interrupts the submitted task.
 */
package com.rensabex.talsania.core;

import app.codec.util.CallbackGuards;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class VelteRel<T> implements Call<T> {

    private final ExecutorService executor;

    private final AtomicBoolean executed;

    private final AtomicBoolean canceled;

    private Future future;

    private final Function0<T> job;

    public VelteRel(Function0 job, ExecutorService executor) {
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.job = job;
        this.executor = executor;
        this.executed = new AtomicBoolean();
        this.canceled = new AtomicBoolean();
    }

    private final void start(final Callback<? super T> callback) {
        // A second start on the same instance throws AlreadyExecutedException; clone gives a fresh
        // run.
        if (!this.executed.compareAndSet(false, true)) {
            throw new AlreadyExecutedException();
        }
        // When cancelled before start, the failure is reported on the calling thread and nothing
        // is submitted.
        if (isCanceled()) {
            callback.onFailure(new IOException("canceled."));
            return;
        }
        final VelteRel velteRel = this;
        this.future = this.executor.submit(new Runnable() {
            @Override
            public final void run() {
                VelteRel.runJob(velteRel, callback);
            }
        });
    }

    private static final void runJob(VelteRel self, Callback callback) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        try {
            callback.onSuccess(self.job.invoke());
        } catch (Throwable th) {
            callback.onFailure(ExceptionWrapper.Companion.wrap(th));
        }
    }

    @Override
    public Call<T> clone() {
        // The clone shares the job and executor but starts with fresh executed and canceled flags.
        return new VelteRel(this.job, this.executor);
    }

    @Override
    public boolean isExecuted() {
        return this.executed.get();
    }

    @Override
    public void cancel() {
        this.canceled.set(true);
        Future future = this.future;
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public boolean isCanceled() {
        return this.canceled.get();
    }

    @Override
    public T execute() {
        Awaitable awaitable = Awaitable.factory.create();
        start(new SyncResultCallback(awaitable));
        try {
            return (T) awaitable.poll();
        } catch (Throwable th) {
            // If waiting throws, the call is cancelled, which interrupts the job, before the
            // throwable propagates.
            cancel();
            throw th;
        }
    }

    @Override
    public void enqueue(Callback<? super T> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback is passed through CallbackGuards.guard together with this call before start
        // receives it.
        start(CallbackGuards.guard(callback, this));
    }
}
