/*
 * Runs one NetworkTask on an executor and reports the outcome, either asynchronously through
 * enqueue or by blocking in execute. The executed flag lets each instance start only once, and
 * clone gives a fresh instance for another attempt. cancel interrupts the submitted future, marks
 * the call canceled so no outcome is delivered afterward, and releases any thread blocked in
 * execute.
 */
package app.api;

import com.rensabex.talsania.core.AlreadyExecutedException;
import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkCall<T> implements Call<T> {
    private final ExecutorService executorService;
    private final NetworkTask networkTask;
    private final AtomicBoolean executed;
    private final AtomicBoolean canceled;
    private Future future;
    private volatile CountDownLatch syncLatch;

    public NetworkCall(ExecutorService executorService, NetworkTask networkTask) {
        Intrinsics.checkNotNullParameter(executorService, "executorService");
        Intrinsics.checkNotNullParameter(networkTask, "networkTask");
        this.executorService = executorService;
        this.networkTask = networkTask;
        this.executed = new AtomicBoolean();
        this.canceled = new AtomicBoolean();
    }
    /**
     * Runs on an executor thread. Any Throwable from the task, including Errors, is wrapped in an
     * IOException. Once the call is canceled, neither outcome reaches the callback.
     */
    private static final <T> void runAndNotify(NetworkCall<T> networkCallThis, Callback<? super T> callback) {
        Intrinsics.checkNotNullParameter(networkCallThis, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        try {
            @SuppressWarnings("unchecked")
            T result = (T) networkCallThis.networkTask.execute();
            if (!networkCallThis.isCanceled()) callback.onSuccess(result);
        } catch (Throwable e) {
            if (!networkCallThis.isCanceled()) callback.onFailure(new IOException(e));
        }
    }

    @Override
    public Call<T> clone() {
        // The copy shares the executor and the task but starts neither executed nor canceled.
        return new NetworkCall<T>(this.executorService, this.networkTask);
    }

    @Override
    public boolean isExecuted() {
        return this.executed.get();
    }
    @Override
    public void cancel() {
        // future stays null until enqueue submits the task. Canceling earlier only sets the flag,
        // and a later enqueue then reports failure at once.
        Future future = this.future;
        if (future != null) future.cancel(true);
        this.canceled.set(true);
        CountDownLatch syncLatch = this.syncLatch;
        // Counting the latch down lets a thread waiting in execute return even when the task's
        // callback is suppressed.
        if (syncLatch != null) syncLatch.countDown();
    }
    @Override
    public boolean isCanceled() {
        return this.canceled.get();
    }
    @Override
    @SuppressWarnings("unchecked")
    public T execute() {
        try {
            // Blocks until the enqueued call reports a result or an error, or the call is canceled
            AtomicReference<T> result = new AtomicReference<>();
            AtomicReference<Throwable> error = new AtomicReference<>();
            CountDownLatch countDownLatch = new CountDownLatch(1);
            SyncCallback<T> syncCallback = new SyncCallback<T>(result, countDownLatch, error);
            // Stored in a field so that cancel, called from another thread, can release this wait.
            this.syncLatch = countDownLatch;
            this.enqueue(syncCallback);
            try {
                countDownLatch.await();
            } finally {
                // Calling cancel here also interrupts the task if the wait ended early, for
                // example because this thread was interrupted.
                cancel();
            }
            T networkReturnValue = result.get();
            Throwable networkReturnError = error.get();
            // A result takes precedence over an error. With neither, as after a cancel or a task
            // that returned null, the call ends in IOException("Canceled!").
            if (networkReturnValue != null) return networkReturnValue;
            if (networkReturnError != null) throw networkReturnError;
            throw new IOException("Canceled!");
        } catch (Throwable throwable) {
            // A second execute gets AlreadyExecutedException from enqueue, and it is rethrown here
            // as is.
            throw sneakyThrow(throwable);
        }
    }
    @Override
    public void enqueue(Callback<? super T> callback) {
        NetworkCall<T> networkCallThis;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // compareAndSet lets only the first of several racing enqueue or execute calls proceed;
        // every later one throws.
        if (!this.executed.compareAndSet(false, true)) throw new AlreadyExecutedException();
        if (this.isCanceled()) {
            callback.onFailure(new IOException("Call canceled."));
        } else {
            networkCallThis = this;
            this.future = this.executorService.submit(() -> NetworkCall.runAndNotify(networkCallThis, callback));
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable is thrown unchanged. The
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
