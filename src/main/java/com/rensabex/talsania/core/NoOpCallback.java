package com.rensabex.talsania.core;

import java.io.IOException;

/**
 * Ignores both success and failure; use where the outcome may be dropped.
 */
final class NoOpCallback implements Callback {
    public NoOpCallback() {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(IOException error) {
    }
}
