/*
 * Hands a call's outcome to a thread waiting on a latch. The result or error is stored in a
 * reference shared with that thread before the latch is counted down, so the thread can read it
 * once await returns.
 */
package app.api;

import com.rensabex.talsania.core.Callback;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class SyncCallback<T> implements Callback<T> {
    final AtomicReference<T> resultReference;
    final CountDownLatch latch;
    final AtomicReference<Throwable> errorReference;

    SyncCallback(AtomicReference<T> resultReference, CountDownLatch latch, AtomicReference<Throwable> errorReference) {
        this.resultReference = resultReference;
        this.latch = latch;
        this.errorReference = errorReference;
    }

    @Override
    public void onSuccess(T object) {
        this.resultReference.set(object);
        this.latch.countDown();
    }

    @Override
    public void onFailure(IOException error) {
       Intrinsics.checkNotNullParameter(error, "error");
       this.errorReference.set(error);
       this.latch.countDown();
    }
}
