package com.rensabex.talsania.core;

import java.util.concurrent.TimeUnit;

/**
 * An awaitable result.
 */
public interface Awaitable<T> {
    /**
     * The factory through which new awaitables are created.
     */
    DeferredFactory factory = DeferredFactory.DEFAULT;

    boolean isDone();

    T await(long timeout, TimeUnit unit);

    T poll();

    T complete(T result);

    void fail(Throwable error);

    /**
     * Creates a new awaitable with the factory; with the default factory this is a fresh
     * ResultLatch.
     */
    static <T> Awaitable<T> create() {
        return factory.create();
    }
}
