/*
 * Callback2 that ResultMappedCall subscribes to its inner task. It converts each progress event
 * through the event mapper and the final result through the result mapper before passing them on.
 * Any mapper exception cancels the inner task and is reported through onError.
 */
package com.rensabex.talsania.core;

import kotlin.jvm.internal.Intrinsics;

public final class MappingCallback implements Callback2 {

    final Callback2 callback;

    final AsyncCalls.ResultMappedCall call;

    private final AsyncCalls.CancelableEventListener eventListener;

    MappingCallback(Callback2 callback2, AsyncCalls.ResultMappedCall resultMappedCall) {
        this.callback = callback2;
        this.call = resultMappedCall;
        // Mapped events are sent through a listener tied to the ResultMappedCall, so events
        // emitted after cancellation are dropped.
        this.eventListener = new AsyncCalls.CancelableEventListener(callback2, resultMappedCall);
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(Object result) {
        Object objInvoke;
        try {
            objInvoke = AsyncCalls.ResultMappedCall.getResultMapper(this.call).invoke(result);
        } catch (Throwable th) {
            AsyncCalls.ResultMappedCall.getEventCall(this.call).cancel();
            this.callback.onError(th);
            return;
        }
        // The mapped result is dropped if the inner task was cancelled in the meantime.
        if (AsyncCalls.ResultMappedCall.getEventCall(this.call).isCancelled()) {
            return;
        }
        this.callback.onSuccess(objInvoke);
    }

    @Override
    public void onProgress(Object event) {
        try {
            AsyncCalls.ResultMappedCall.getEventMapper(this.call).invoke(event, this.eventListener);
        } catch (Throwable th) {
            AsyncCalls.ResultMappedCall.getEventCall(this.call).cancel();
            this.callback.onError(th);
        }
    }
}
