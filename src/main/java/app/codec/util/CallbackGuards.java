/*
 * Wraps a callback so results reach it only while the given call is not canceled.
 */
package app.codec.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.Callback;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public abstract class CallbackGuards {
    /**
     * Cancellation is checked as each result arrives, not when guard is built, so a call canceled
     * afterwards still silences late results; the returned callback keeps references to both the
     * callback and the call.
     */
    public static final Callback guard(Callback callback, Call call) {
        Intrinsics.checkNotNullParameter(callback, "<this>");
        Intrinsics.checkNotNullParameter(call, "call");
        // results are dropped once the call is canceled
        return new Callback() {
            @Override
            public void onSuccess(Object obj) {
                if (!call.isCanceled()) {
                    callback.onSuccess(obj);
                }
            }

            @Override
            public void onFailure(IOException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                if (!call.isCanceled()) {
                    callback.onFailure(error);
                }
            }
        };
    }
}
