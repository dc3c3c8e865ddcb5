/*
 * ExecutorTask.execute passes in this Callback. It stores the value or the IOException in the
 * shared references and opens the one-count latch, after which the waiting thread reads them.
 */
package app.mapper;

import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCapture implements Callback {
    final AtomicReference result;
    final CountDownLatch latch;
    final AtomicReference failure;

    ResultCapture(AtomicReference result, CountDownLatch latch, AtomicReference failure) {
        this.result = result;
        this.latch = latch;
        this.failure = failure;
    }

    @Override
    public void onSuccess(Object o) {

        ResultCapture.this.result.set(o);
        ResultCapture.this.latch.countDown();
    }

    @Override
    public void onFailure(IOException iOException) {
        Intrinsics.checkNotNullParameter(iOException, "error");
        // The failure is stored before countDown, so the waiter sees it as soon as await returns.
        ResultCapture.this.failure.set(iOException);
        ResultCapture.this.latch.countDown();
    }
}
