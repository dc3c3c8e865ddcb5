/*
 * Stores a call's outcome in an Awaitable, completing it on a result and failing it on an
 * IOException; VelteRel.execute reads its own job's result this way.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class SyncResultCallback<T> implements Callback<T> {

    private final Awaitable awaitable;

    SyncResultCallback(Awaitable awaitable) {
        this.awaitable = awaitable;
    }

    @Override
    public void onSuccess(T t) {
        this.awaitable.complete(t);
    }

    @Override
    public void onFailure(IOException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.awaitable.fail(error);
    }
}
