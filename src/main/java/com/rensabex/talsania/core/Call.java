/*
 * Contract for a cancellable call that runs synchronously or through a callback.
 */
package com.rensabex.talsania.core;

public interface Call<T> {
    Call<T> clone();

    void enqueue(Callback<? super T> callback);

    void cancel();

    boolean isCanceled();

    boolean isExecuted();

    T execute();
}
