package com.rensabex.talsania.core;

/**
 * Supplies new awaitables; the holder keeps the factory currently in use.
 */
public interface DeferredFactory {
    DeferredFactoryHolder Companion = DeferredFactoryHolder.INSTANCE;

    Awaitable getFactory();

    public static final class DeferredFactoryHolder {
        static final DeferredFactoryHolder INSTANCE = new DeferredFactoryHolder();

        /**
         * Default factory: every call returns a new ResultLatch, never a shared one.
         */
        private static final DeferredFactory DEFAULT_FACTORY = new DeferredFactory() {
            @Override
            public Awaitable getFactory() {
                return new ResultLatch();
            }
        };

        /**
         * Starts as the default factory.
         */
        private static DeferredFactory currentFactory = DeferredFactoryHolder.DEFAULT_FACTORY;

        private DeferredFactoryHolder() {
        }

        public final DeferredFactory getFactory() {
            return currentFactory;
        }
    }
}
