/*
 * Adapts an asynchronous discovery to the Call interface. Subclasses supply enqueue and clone.
 * execute turns enqueue into a blocking call by waiting on a latch that a BlockingResultCallback
 * releases. Cancel and the status queries are forwarded to the wrapped Task.
 */
package app.extensions;

import app.core.model.Task;

import com.rensabex.talsania.core.Call;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class BlockingDiscovery<T> implements Call<T> {
    private final Task delegate;

    public BlockingDiscovery(Task delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public abstract Call<T> clone();

    @Override
    public boolean isExecuted() {
        return this.delegate.isRunning();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isFinished();
    }

    @Override
    public T execute() {
        try {
            AtomicReference result = new AtomicReference();
            AtomicReference error = new AtomicReference();
            CountDownLatch latch = new CountDownLatch(1);
            // enqueue must end in an onSuccess or onFailure; otherwise the await below never
            // returns.
            enqueue(new BlockingResultCallback(result, latch, error));
            try {
                latch.await();
            } finally {
                // Placed in finally so the task is stopped whether the wait completes or is
                // interrupted.
                cancel();
            }
            T value = (T) result.get();
            IOException failure = (IOException) error.get();
            // A non-null result wins even if an error was also recorded. If neither was set, the
            // call is reported as canceled.
            if (value != null) {
                return value;
            }
            if (failure != null) {
                throw failure;
            }
            throw new IOException("Canceled!");
        } catch (Throwable throwable) {
            // Checked exceptions, such as IOException and InterruptedException, leave unwrapped
            // even though execute declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any Throwable passes through. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
