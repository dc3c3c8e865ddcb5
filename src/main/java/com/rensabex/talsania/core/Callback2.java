/*
 * Receives a task's outcome: an error, a success result, or progress updates.
 */
package com.rensabex.talsania.core;

public interface Callback2 {
    void onError(Throwable error);

    void onSuccess(Object result);

    void onProgress(Object update);
}
