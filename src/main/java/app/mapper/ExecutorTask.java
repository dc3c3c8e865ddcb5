/*
 * Runs one RoomTask on a background ExecutorService and reports its outcome through a Callback run
 * on callbackExecutor. The started flag makes each instance single-use across enqueue and execute.
 * The cancelled flag is checked once before submission, and the submitted Future is kept so cancel
 * can interrupt it. execute reuses the same path: it passes a ResultCapture, waits on that
 * capture's latch, then returns the value or rethrows the failure.
 */
package app.mapper;

import com.rensabex.talsania.core.AlreadyExecutedException;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.codec.util.CallbackGuards;

import kotlin.jvm.internal.Intrinsics;

final class ExecutorTask implements Call {
    private final Executor callbackExecutor;
    private final AtomicBoolean cancelled;
    private final ExecutorService executorService;
    private final RoomTask roomTask;
    private final AtomicBoolean started;

    /**
     * The enqueuing thread writes this after submit, and cancel reads it from any thread, hence
     * volatile. It stays null until the task is submitted.
     */
    private volatile Future task;

    public ExecutorTask(ExecutorService executorService, Executor callbackExecutor, RoomTask roomTask) {
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        Intrinsics.checkNotNullParameter(callbackExecutor, "callbackExecutor");
        Intrinsics.checkNotNullParameter(roomTask, "roomTask");
        this.executorService = executorService;
        this.callbackExecutor = callbackExecutor;
        this.roomTask = roomTask;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
    }

    private void enqueueInternal(final Callback callback) {
        // compareAndSet lets only the first of several concurrent callers through. Every later
        // caller, even one after a cancel, gets AlreadyExecutedException.
        if (!this.started.compareAndSet(false, true)) {
            throw new AlreadyExecutedException();
        }
        if (isCanceled()) {
            // This failure is delivered directly on the calling thread, not through
            // callbackExecutor, and the call still counts as executed.
            callback.onFailure(new IOException("Call canceled."));
        } else {
            this.task = this.executorService.submit(new Runnable() {
                @Override
                public final void run() {

                    ExecutorTask.runTask(ExecutorTask.this, callback);
                }
            });
        }
    }

    private static final void runTask(ExecutorTask executorTask, final Callback callback) {

        Intrinsics.checkNotNullParameter(executorTask, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");

        try {
            // Any Throwable from the task, Errors included, is caught below, so a failing task
            // still reaches the callback as an IOException.
            final Object result = executorTask.roomTask.call();
            // Both outcomes are handed to callbackExecutor rather than called on the worker
            // thread.
            executorTask.callbackExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    callback.onSuccess(result);
                }
            });
        } catch (final Throwable error) {
            executorTask.callbackExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    callback.onFailure(ExecutorHelpers.wrapError(error));
                }
            });
        }
    }

    @Override
    public Call clone() {
        // The copy starts with fresh flags and no Future, so it can run even if this instance was
        // already started or cancelled.
        return new ExecutorTask(this.executorService, this.callbackExecutor, this.roomTask);
    }

    @Override
    public void enqueue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Only enqueue wraps the callback with CallbackGuards; execute hands its ResultCapture
        // straight to enqueueInternal.
        Callback guardedCallback = CallbackGuards.guard(callback, this);

        enqueueInternal(guardedCallback);
    }

    @Override
    public boolean isExecuted() {
        return this.started.get();
    }

    @Override
    public boolean isCanceled() {
        return this.cancelled.get();
    }

    @Override
    public Object execute() {
        try {
            final AtomicReference resultRef = new AtomicReference();
            final AtomicReference failureRef = new AtomicReference();
            final CountDownLatch latch = new CountDownLatch(1);
            // If the call was cancelled beforehand, ResultCapture receives the failure
            // synchronously and the latch is already open. If the call was already started,
            // AlreadyExecutedException escapes to the outer catch.
            enqueueInternal(new ResultCapture(resultRef, latch, failureRef));
            // Blocks until the callback fires; the call is cancelled afterwards either way.
            try {
                latch.await();
            } finally {
                cancel();
            }
            // runTask reports either success or failure, so only one of the two references is set.
            // A null result with no failure makes execute return null.
            Object result = resultRef.get();
            Throwable throwable = (Throwable) failureRef.get();
            if (throwable != null) {
                throw throwable;
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions, such as the IOException from the callback or an
            // InterruptedException from await, pass through unchanged even though execute declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cancel() {
        Future future = this.task;
        if (future != null) {
            // Passing true interrupts the worker thread if the task is already running; a task
            // that has not started yet will not run.
            future.cancel(true);
        }
        this.cancelled.set(true);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
