package com.rensabex.talsania.core;

import java.util.concurrent.TimeUnit;

/**
 * An awaitable result.
 */
public interface Awaitable {
    /**
     * Shared holder through which new awaitables are created.
     */
    DeferredHolder Companion = DeferredHolder.INSTANCE;

    boolean isDone();

    Object await(long timeout, TimeUnit unit);

    Object poll();

    Object complete(Object result);

    void fail(Throwable error);

    /**
     * Accessor for the factory for creating awaitables.
     */
    public static final class DeferredHolder {
        static final DeferredHolder INSTANCE = new DeferredHolder();

        private DeferredHolder() {
        }

        /**
         * Creates a new awaitable with the current factory.
         */
        public final Awaitable getDeferred() {
            // Each call asks the current factory for a new awaitable; with the default factory
            // this is a fresh ResultLatch.
            return DeferredFactory.Companion.getFactory().getFactory();
        }
    }
}
