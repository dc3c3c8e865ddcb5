/*
 * Wraps a read callback so that an error marks the owning OnCancelScanner as cancelled before the
 * error is passed on, so a later cancel() skips its cancel action.
 */
package com.rensabex.talsania.core;

import java.io.IOException;
import java.util.List;

import app.core.model.ReadCallback;

public final class CancelFlaggingListener implements ReadCallback {
    final ReadCallback listener;
    final OnCancelScanner scanner;

    CancelFlaggingListener(ReadCallback listener, OnCancelScanner scanner) {
        this.listener = listener;
        this.scanner = scanner;
    }

    @Override
    public void onResult(List advertisements) {
        listener.onResult(advertisements);
    }

    @Override
    public void onError(IOException error) {
        // Set before forwarding, so even a cancel() made from inside the listener sees the flag.
        OnCancelScanner.getCancelled(scanner).set(true);
        listener.onError(error);
    }
}
