/*
 * A callback that ignores both success and failure, for callers that need no result.
 */
package com.rensabex.talsania.core;

import java.io.IOException;

final class NoOpCallback<T> implements Callback<T> {
    public NoOpCallback() {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(IOException error) {
    }
}
