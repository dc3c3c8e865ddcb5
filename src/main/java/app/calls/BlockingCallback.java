/*
 * Turns an asynchronous completion into a blocking wait. onSuccess or onFailure stores its outcome
 * in an atomic slot and counts down a single-use latch. await blocks on that latch up to a timeout
 * and then reports what was stored. The latch starts at one and is never reset, so one instance
 * serves one completion: later callbacks overwrite the slots, and a later await returns at once.
 */
package app.calls;

import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class BlockingCallback implements Callback {
    private final CountDownLatch latch = new CountDownLatch(1);
    private final AtomicReference result = new AtomicReference();
    private final AtomicReference failure = new AtomicReference();

    /**
     * Default-argument helper: bit 1 of mask replaces the timeout with 30 and bit 2 replaces the
     * unit with seconds, so mask 3 waits 30 seconds whatever was passed; marker is never read.
     */
    public static Object await$default(BlockingCallback blockingCallback, long timeout, TimeUnit timeUnit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeout = 30;
        }
        if ((mask & 2) != 0) {
            timeUnit = TimeUnit.SECONDS;
        }
        return blockingCallback.await(timeout, timeUnit);
    }

    public final Object await(long timeout, TimeUnit timeoutUnit) {
        try {
            Intrinsics.checkNotNullParameter(timeoutUnit, "timeoutUnit");
            boolean completed = this.latch.await(timeout, timeoutUnit);
            Object value = this.result.get();
            IOException error = (IOException) this.failure.get();
            // The value is checked before the failure, so it wins if both callbacks fired. A
            // timeout is reported only when both slots are empty. The final exception covers a
            // latch released with both slots empty, as onSuccess(null) does.
            if (value != null) {
                return value;
            }
            if (error != null) {
                throw error;
            }
            if (!completed) {
                throw new TimeoutException("Timed out!");
            }
            throw new IllegalStateException("This shouldn't happen!".toString());
        } catch (Throwable thrown) {
            // Lets the IOException, TimeoutException or InterruptedException leave unwrapped even
            // though await declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.rensabex.talsania.core.Callback
    public void onSuccess(Object value) {
        this.result.set(value);
        this.latch.countDown();
    }

    @Override // com.rensabex.talsania.core.Callback
    public void onFailure(IOException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.failure.set(error);
        this.latch.countDown();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
