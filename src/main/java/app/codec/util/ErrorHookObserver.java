/*
 * Adapts an observer for ErrorHookSource.subscribe. Success and progress go straight to the
 * wrapped observer. An error first runs the source's hook, with a verbose log line before and
 * after it.
 */
package app.codec.util;

import app.logging.LoggingExtensionsKt;

import com.rensabex.talsania.core.Callback2;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHookObserver implements Callback2 {
    final Callback2 callback;
    final ErrorHookSource source;
    private final Callback2 delegate;

    /**
     * callback and delegate refer to the same observer.
     */
    ErrorHookObserver(Callback2 callback2, ErrorHookSource errorHookSource) {
        this.callback = callback2;
        this.source = errorHookSource;
        this.delegate = callback2;
    }

    @Override
    public void onSuccess(Object obj) {
        this.delegate.onSuccess(obj);
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // If the hook throws, the observer gets the hook's exception instead of the original error
        // and the second log line is skipped; otherwise the original error is forwarded once.
        try {
            String calledMessage = "DoOnError called!";
            String callingMessage = "Calling doOnError";
            String tag = "OTA 📡";
            LoggingExtensionsKt.logVerboseTagged(this, tag, callingMessage);
            ErrorHookSource.getDoOnError(this.source).invoke(error);
            LoggingExtensionsKt.logVerboseTagged(this, tag, calledMessage);
        } catch (Throwable hookError) {
            this.callback.onError(hookError);
            return;
        }
        this.callback.onError(error);
    }

    @Override
    public void onProgress(Object obj) {
        this.delegate.onProgress(obj);
    }
}
