/*
 * Callback used by DelegatingCall.enqueue. It forwards success or failure to the caller's callback
 * first, then records the same outcome in the DelegatingCall's Awaitable, so waiters are released
 * after the callback has run.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyingCallback<T> implements Callback<T> {

    final Callback callback;

    final DelegatingCall call;

    NotifyingCallback(Callback callback, DelegatingCall delegatingCall) {
        this.callback = callback;
        this.call = delegatingCall;
    }

    @Override
    public void onSuccess(T t) {
        this.callback.onSuccess(t);
        DelegatingCall.getAwaitable(this.call).complete(t);
    }

    @Override
    public void onFailure(IOException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onFailure(error);
        DelegatingCall.getAwaitable(this.call).fail(error);
    }
}
