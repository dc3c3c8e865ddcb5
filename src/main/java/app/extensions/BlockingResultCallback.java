/*
 * Bridges an asynchronous Callback to a waiting thread. Each outcome is stored in its shared
 * AtomicReference, then the latch is counted down, which releases BlockingDiscovery.execute.
 */
package app.extensions;

import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class BlockingResultCallback implements Callback {
    final CountDownLatch latch;
    final AtomicReference result;
    final AtomicReference error;

    BlockingResultCallback(AtomicReference result, CountDownLatch latch, AtomicReference error) {
        this.result = result;
        this.latch = latch;
        this.error = error;
    }

    @Override
    public void onSuccess(Object value) {
        // The value is set before countDown, so the waiter sees it once released. A null value
        // leaves execute with no result.
        this.result.set(value);
        this.latch.countDown();
    }

    @Override
    public void onFailure(IOException failure) {
        Intrinsics.checkNotNullParameter(failure, "error");
        // execute creates the latch with a count of one, so only the first outcome releases the
        // waiter; later calls still overwrite the stored values.
        this.error.set(failure);
        this.latch.countDown();
    }
}
