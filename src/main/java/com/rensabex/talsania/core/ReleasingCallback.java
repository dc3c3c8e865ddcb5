/*
 * Wraps a callback so the owning ConcurrencyLimitedTask gives back its semaphore permit when the
 * delegate succeeds or fails, then forwards the outcome; progress is forwarded without releasing.
 */
package com.rensabex.talsania.core;

public final class ReleasingCallback implements Callback2 {
    final Callback2 callback;
    final ConcurrencyLimitedTask task;
    private final Callback2 forwardCallback;

    ReleasingCallback(Callback2 callback, ConcurrencyLimitedTask task) {
        this.callback = callback;
        this.task = task;
        this.forwardCallback = callback;
    }

    @Override
    public void onError(Throwable error) {
        // Released first, so the permit returns even if the callback throws; a permit already
        // released by cancel() is not returned twice.
        ConcurrencyLimitedTask.release(task);
        callback.onError(error);
    }

    @Override
    public void onSuccess(Object result) {
        ConcurrencyLimitedTask.release(task);
        callback.onSuccess(result);
    }

    @Override
    public void onProgress(Object update) {
        forwardCallback.onProgress(update);
    }
}
