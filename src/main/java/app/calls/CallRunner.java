/*
 * Runs an asynchronous Call synchronously on the current thread. run enqueues the call with a
 * wrapper callback that forwards each outcome to the supplied callback, then blocks until the
 * wrapper releases its latch. A failure passed to the callback is also rethrown from run. If the
 * call was already canceled, or the wait is interrupted, the call is canceled and
 * InterruptedException propagates.
 */
package app.calls;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class CallRunner implements Runnable {
    private final Call call;
    private final Callback callback;

    public CallRunner(Call call, Callback callback) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.call = call;
        this.callback = callback;
    }

    public final Call getCall() {
        return this.call;
    }

    public final Callback getCallback() {
        return this.callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            try {
                // A call canceled before run starts is handled like an interrupt, so it takes the
                // same cancel-and-rethrow path below without being enqueued.
                if (this.call.isCanceled()) {
                    throw new InterruptedException("Call canceled.");
                }
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                final AtomicReference atomicReference = new AtomicReference();
                this.call.enqueue(new Callback() {
                    @Override // com.rensabex.talsania.core.Callback
                    public void onSuccess(Object value) {
                        // The waiter is released only after the outer callback has run, so run
                        // cannot return while that callback is still working.
                        try {
                            CallRunner.this.getCallback().onSuccess(value);
                        } finally {
                            countDownLatch.countDown();
                        }
                    }

                    @Override // com.rensabex.talsania.core.Callback
                    public void onFailure(IOException error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // The error is stored before the outer callback runs so that run can
                        // rethrow it once the latch opens; onSuccess stores nothing, so run then
                        // returns normally.
                        atomicReference.set(error);
                        try {
                            CallRunner.this.getCallback().onFailure(error);
                        } finally {
                            countDownLatch.countDown();
                        }
                    }
                });
                // Waits with no timeout, so if neither callback method ever fires, this thread
                // stays blocked until it is interrupted.
                countDownLatch.await();
                IOException error = (IOException) atomicReference.get();
                if (error != null) {
                    throw error;
                }
            } catch (InterruptedException e) {
                // Cancels the underlying call so it does not go on after this thread has stopped
                // waiting.
                this.call.cancel();
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows the IOException or InterruptedException unchanged, since run cannot declare
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
