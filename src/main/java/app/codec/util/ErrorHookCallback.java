/*
 * Adapts a callback for ErrorHookCall's enqueue: successes pass straight through, while each
 * failure is first shown to the owning call's error hook and then forwarded.
 */
package app.codec.util;

import com.rensabex.talsania.core.Callback;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHookCallback implements Callback {
    final Callback callback;
    final ErrorHookCall call;
    private final Callback delegate;

    /**
     * callback and delegate hold the same object.
     */
    ErrorHookCallback(Callback callback, ErrorHookCall errorHookCall) {
        this.callback = callback;
        this.call = errorHookCall;
        this.delegate = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        this.delegate.onSuccess(obj);
    }

    @Override
    public void onFailure(IOException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Anything the hook throws is ignored, so the caller always receives the original error.
        try {
            ErrorHookCall.getDoOnError(this.call).invoke(error);
        } catch (Throwable ignored) {
        }
        this.callback.onFailure(error);
    }
}
