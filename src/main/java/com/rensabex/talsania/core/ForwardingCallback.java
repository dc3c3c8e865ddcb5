/*
 * Adapts a Callback2 to the Callback interface: success passes through unchanged and each
 * IOException failure goes to onError.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingCallback<T> implements Callback<T> {

    final Callback2 callback;

    ForwardingCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T t) {
        this.callback.onSuccess(t);
    }

    @Override
    public void onFailure(IOException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onError(error);
    }
}
