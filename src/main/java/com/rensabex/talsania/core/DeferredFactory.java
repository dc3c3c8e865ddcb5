/*
 * Creates awaitables; the DEFAULT instance hands out a new ResultLatch on each call.
 */
package com.rensabex.talsania.core;

public interface DeferredFactory {
    DeferredFactory DEFAULT = new DeferredFactory() {
        @Override
        public <T> Awaitable<T> create() {
            return new ResultLatch<>();
        }
    };

    <T> Awaitable<T> create();
}
