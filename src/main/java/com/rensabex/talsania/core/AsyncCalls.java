/*
 * Builds cancellable asynchronous tasks and chains them together. A BackgroundCall runs a job on
 * an executor, gives the job a listener for progress events, and reports the result, error or
 * events to a Callback2. EventMappedCall, MappedCall and ResultMappedCall combine a task with a
 * Call or with mappers, pass progress along and cancel every stage they hold. Each composite
 * starts its inner work in subscribe and keeps any later stage in a field once it is created, so
 * cancel and the status checks can reach it. CallbackAdapter turns a Callback2 into a result held
 * by an Awaitable.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.logging.LoggingExtensionsKt;

public final class AsyncCalls {

    /**
     * Singleton that holds createCall and getCachedExecutor; the constructor is private.
     */
    public static final AsyncCalls INSTANCE = new AsyncCalls();

    /**
     * Shared cached pool that creates threads on demand and reuses idle ones; they are all daemon
     * threads, so pending work does not keep the JVM from exiting.
     */
    public static final ExecutorService EXECUTOR;

    static {
        ExecutorService executorServiceNewCachedThreadPool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
                return AsyncCalls.newDaemonThread(runnable);
            }
        });
        EXECUTOR = executorServiceNewCachedThreadPool;
    }

    private AsyncCalls() {
    }

    private static final Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Returns a task that has not started yet; the job runs only when subscribe is called, and
     * copy reuses the executor chosen here.
     */
    public final CancellableTask createCall(ExecutorService executor, Function1 job) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(job, "job");
        return new BackgroundCall(job, executor);
    }

    // Runs the job on the executor and hands it a listener for progress events.
    private static final class BackgroundCall implements CancellableTask {

        private final ExecutorService executor;

        /**
         * Set once by subscribe, and a second subscribe throws AlreadyExecutedException; isRunning
         * reports this flag, so it stays true after the job finishes.
         */
        private final AtomicBoolean executed = new AtomicBoolean();

        /**
         * Checked before the job is submitted and again after it returns or throws, so a cancelled
         * call reports no result or error from the job.
         */
        private final AtomicBoolean canceled = new AtomicBoolean();

        /**
         * Null until subscribe submits the job; cancel uses it to interrupt the job if it is
         * running.
         */
        private Future future;

        private final Function1<? super EventListener, ? extends Object> job;

        public BackgroundCall(Function1<? super EventListener, ? extends Object> job, ExecutorService executor) {
            Intrinsics.checkNotNullParameter(job, "job");
            Intrinsics.checkNotNullParameter(executor, "executor");
            this.job = job;
            this.executor = executor;
        }

        /**
         * Runs on a pool thread; the listener handed to the job drops events once the call is
         * cancelled.
         */
        private static final void runJob(Callback2 callback, BackgroundCall self) {
            Intrinsics.checkNotNullParameter(callback, "$callback");
            Intrinsics.checkNotNullParameter(self, "this$0");
            try {
                Object objInvoke = self.job.invoke(new CancelableEventListener(callback, self));
                if (self.isCancelled()) {
                    return;
                }
                callback.onSuccess(objInvoke);
            } catch (Throwable th) {
                if (self.isCancelled()) {
                    return;
                }
                // Errors are logged before they are passed on; cancelled runs are neither logged
                // nor reported.
                LoggingExtensionsKt.logErrorDefault(th);
                callback.onError(th);
            }
        }

        @Override
        public void subscribe(final Callback2 callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            if (!this.executed.compareAndSet(false, true)) {
                throw new AlreadyExecutedException();
            }
            // If cancel came before subscribe, the callback gets an IOException on the calling
            // thread and no job is submitted.
            if (isCancelled()) {
                callback.onError(new IOException("canceled."));
                return;
            }
            final BackgroundCall backgroundCall = this;
            this.future = this.executor.submit(new Runnable() {
                @Override
                public final void run() {
                    AsyncCalls.BackgroundCall.runJob(callback, backgroundCall);
                }
            });
        }

        @Override
        public CancellableTask copy() {
            // Returns a fresh, unstarted task with the same job and executor, which can be used
            // after this one was subscribed or cancelled.
            return new BackgroundCall(this.job, this.executor);
        }

        @Override
        public boolean isRunning() {
            return this.executed.get();
        }

        @Override
        public void cancel() {
            // The flag is set before the interrupt, so a job that finishes just afterwards still
            // has its outcome suppressed.
            this.canceled.set(true);
            Future future = this.future;
            if (future != null) {
                future.cancel(true);
            }
        }

        @Override
        public boolean isCancelled() {
            return this.canceled.get();
        }
    }

    // Forwards events to the callback only while the call is not cancelled.
    public static final class CancelableEventListener implements EventListener {

        private final Callback2 eventCallback;

        /**
         * Any CancellableTask works here; MappingCallback passes a ResultMappedCall, whose
         * cancellation state is that of its inner task.
         */
        private final CancellableTask call;

        public CancelableEventListener(Callback2 eventCallback, CancellableTask call) {
            Intrinsics.checkNotNullParameter(eventCallback, "eventCallback");
            Intrinsics.checkNotNullParameter(call, "call");
            this.eventCallback = eventCallback;
            this.call = call;
        }

        @Override
        public void accept(Object event) {
            if (this.call.isCancelled()) {
                return;
            }
            this.eventCallback.onProgress(event);
        }
    }

    /**
     * Runs a CancellableTask and passes its progress through, then maps its result to a Call and
     * reports that call's outcome; a mapper exception goes to onError and no second call is
     * started.
     */
    public static final class EventMappedCall implements CancellableTask {

        private final CancellableTask eventCall;

        private final Function1<Object, ? extends Call<Object>> mapper;

        /**
         * Null until the first task succeeds; it is set before enqueue so cancel can reach the
         * second call.
         */
        private Call call;

        public EventMappedCall(CancellableTask eventCall, Function1<Object, ? extends Call<Object>> mapper) {
            Intrinsics.checkNotNullParameter(eventCall, "eventCall");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.eventCall = eventCall;
            this.mapper = mapper;
        }

        @Override
        public void subscribe(final Callback2 callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.eventCall.subscribe(new Callback2() {
                @Override
                public void onError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    callback.onError(error);
                }

                @Override
                public void onSuccess(Object result) {
                    Function1 function1;
                    Call call;
                    try {
                        function1 = EventMappedCall.this.mapper;
                        call = (Call) function1.invoke(result);
                    } catch (Throwable th) {
                        callback.onError(th);
                        return;
                    }
                    EventMappedCall.this.call = call;
                    // ForwardingCallback delivers the second call's IOException failures to
                    // onError.
                    call.enqueue(new ForwardingCallback(callback));
                }

                @Override
                public void onProgress(Object event) {
                    callback.onProgress(event);
                }
            });
        }

        @Override
        public CancellableTask copy() {
            // Only the first task is copied and the mapper is shared; the new instance has no
            // second call yet.
            return new EventMappedCall(this.eventCall.copy(), this.mapper);
        }

        @Override
        public boolean isRunning() {
            // Running if the first task reports running or the second call has been executed.
            if (!this.eventCall.isRunning()) {
                Call call = this.call;
                if (!(call != null ? call.isExecuted() : false)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void cancel() {
            // Cancels both stages, the second only if it has already been created.
            this.eventCall.cancel();
            Call call = this.call;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isCancelled() {
            // Cancelled if either stage reports cancellation.
            if (!this.eventCall.isCancelled()) {
                Call call = this.call;
                if (!(call != null ? call.isCanceled() : false)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Collects a task's outcome for a caller that waits on it: progress goes to onEvent as it
     * arrives, and the result or error is recorded in an Awaitable.
     */
    public static final class CallbackAdapter implements Callback2 {

        private final Awaitable awaitable;

        private final Function1<Object, Unit> onEvent;

        public CallbackAdapter(Function1<Object, Unit> onEvent) {
            Intrinsics.checkNotNullParameter(onEvent, "onEvent");
            this.onEvent = onEvent;
            this.awaitable = Awaitable.factory.create();
        }

        @Override
        public void onError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.awaitable.fail(error);
        }

        @Override
        public void onSuccess(Object result) {
            this.awaitable.complete(result);
        }

        @Override
        public void onProgress(Object event) {
            this.onEvent.invoke(event);
        }

        public final Object awaitResult() {
            // Returns the outcome through the Awaitable's poll, the same accessor that
            // DelegatingCall.awaitResult and VelteRel.execute use.
            return this.awaitable.poll();
        }
    }

    /**
     * Enqueues a Call, maps its result to a CancellableTask and subscribes that task with the
     * caller's own callback, so the second stage's progress, result and errors go straight to the
     * caller.
     */
    public static final class MappedCall implements CancellableTask {

        private final Call<? extends Object> call;

        private final Function1<Object, ? extends CancellableTask> mapper;

        /**
         * Null until the Call succeeds and the mapper returns.
         */
        private CancellableTask nextTask;

        public MappedCall(Call<? extends Object> call, Function1<Object, ? extends CancellableTask> mapper) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(mapper, "mapper");
            this.call = call;
            this.mapper = mapper;
        }

        @Override
        public void subscribe(final Callback2 callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.call.enqueue(new Callback<Object>() {
                @Override
                public void onFailure(IOException error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    callback.onError(error);
                }

                @Override
                public void onSuccess(Object result) {
                    Function1 function1;
                    CancellableTask cancellableTask;
                    try {
                        function1 = MappedCall.this.mapper;
                        // A mapper exception is reported through onError and no next task is
                        // started.
                        cancellableTask = (CancellableTask) function1.invoke(result);
                    } catch (Throwable th) {
                        callback.onError(th);
                        return;
                    }
                    MappedCall.this.nextTask = cancellableTask;
                    cancellableTask.subscribe(callback);
                }
            });
        }

        @Override
        public CancellableTask copy() {
            // A copy uses a clone of the Call, so it can be enqueued again; the mapper is shared.
            return new MappedCall(this.call.clone(), this.mapper);
        }

        @Override
        public boolean isRunning() {
            // Running if the Call was executed or the next task is running.
            if (!this.call.isExecuted()) {
                CancellableTask cancellableTask = this.nextTask;
                if (!(cancellableTask != null ? cancellableTask.isRunning() : false)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void cancel() {
            this.call.cancel();
            CancellableTask cancellableTask = this.nextTask;
            if (cancellableTask != null) {
                cancellableTask.cancel();
            }
        }

        @Override
        public boolean isCancelled() {
            if (!this.call.isCanceled()) {
                CancellableTask cancellableTask = this.nextTask;
                if (!(cancellableTask != null ? cancellableTask.isCancelled() : false)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns the same pool as EXECUTOR, for callers that reach it through INSTANCE.
     */
    public final ExecutorService getCachedExecutor() {
        return EXECUTOR;
    }

    /**
     * Receives progress events; BackgroundCall jobs get one, and MappingCallback hands one to the
     * event mapper.
     */
    public interface EventListener<T> {
        void accept(T value);
    }

    /**
     * Transforms an inner task's progress events and result without adding a second stage.
     * MappingCallback applies eventMapper, which may emit any number of events to a listener, and
     * applies resultMapper to the final value; running and cancellation state are those of the
     * inner task.
     */
    public static final class ResultMappedCall implements CancellableTask {

        private final CancellableTask eventCall;

        private final Function2<Object, EventListener, Unit> eventMapper;

        private final Function1<Object, Object> resultMapper;

        public ResultMappedCall(CancellableTask eventCall, Function2 eventMapper, Function1 resultMapper) {
            Intrinsics.checkNotNullParameter(eventCall, "eventCall");
            Intrinsics.checkNotNullParameter(eventMapper, "eventMapper");
            Intrinsics.checkNotNullParameter(resultMapper, "resultMapper");
            this.eventCall = eventCall;
            this.eventMapper = eventMapper;
            this.resultMapper = resultMapper;
        }

        /**
         * These static accessors let MappingCallback, a separate class, reach the private fields.
         */
        public static final CancellableTask getEventCall(ResultMappedCall call) {
            return call.eventCall;
        }

        public static final Function2<Object, EventListener, Unit> getEventMapper(ResultMappedCall call) {
            return call.eventMapper;
        }

        public static final Function1<Object, Object> getResultMapper(ResultMappedCall call) {
            return call.resultMapper;
        }

        @Override
        public void subscribe(Callback2 callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Each subscription gets a new MappingCallback wrapped around the caller's callback.
            this.eventCall.subscribe(new MappingCallback(callback, this));
        }

        @Override
        public CancellableTask copy() {
            return new ResultMappedCall(this.eventCall.copy(), this.eventMapper, this.resultMapper);
        }

        @Override
        public boolean isRunning() {
            return this.eventCall.isRunning();
        }

        @Override
        public void cancel() {
            this.eventCall.cancel();
        }

        @Override
        public boolean isCancelled() {
            return this.eventCall.isCancelled();
        }
    }
}
