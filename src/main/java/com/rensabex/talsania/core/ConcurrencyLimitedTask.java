package com.rensabex.talsania.core;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Limits the number of simultaneous tasks that can be executed.
 * If the number of simultaneous tasks is exceeded, the task will wait until other tasks complete.
 */
public final class ConcurrencyLimitedTask implements CancellableTask {
    private final CancellableTask delegate;
    private final Semaphore semaphore;
    /**
     * Ensures this instance returns its permit at most once, whether cancel or a callback triggers
     * it.
     */
    private AtomicBoolean released = new AtomicBoolean();

    public ConcurrencyLimitedTask(CancellableTask delegate, Semaphore semaphore) {
        this.delegate = delegate;
        this.semaphore = semaphore;
    }

    public static final void release(ConcurrencyLimitedTask task) {
        task.releasePermit();
    }

    @Override
    public void subscribe(Callback2 callback) {
        // Runs on the default executor, so subscribe() returns at once and the caller never blocks
        // waiting for a permit.
        ModelsKt.getDefaultExecutor().execute(() -> {
            try {
                semaphore.acquire();
            } catch (InterruptedException ex) {
                // No permit was taken, so there is nothing to return.
                throw sneakyThrow(ex);
            }
            try {
                delegate.subscribe(new ReleasingCallback(callback, this));
            } catch (Throwable ex) {
                // If subscribing throws, the permit is returned first and the throwable rethrown
                // unchanged.
                releasePermit();
                throw sneakyThrow(ex);
            }
        });
    }

    @Override
    public CancellableTask copy() {
        // Same semaphore, but a new released flag, so the copy takes and returns its own permit.
        return new ConcurrencyLimitedTask(delegate.copy(), semaphore);
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public void cancel() {
        delegate.cancel();
        if (isRunning()) {
            // The released flag keeps this from returning the permit twice alongside
            // ReleasingCallback.
            releasePermit();
        }
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    private void releasePermit() {
        if (released.compareAndSet(false, true)) {
            semaphore.release();
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
