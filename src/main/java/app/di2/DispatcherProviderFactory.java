/*
 * Dagger factory for DispatcherProvider: create() returns one shared factory, while get() and
 * newInstance() build a fresh DispatcherProvider on every call.
 */
package app.di2;

import dagger.internal.Factory;

public final class DispatcherProviderFactory implements Factory<DispatcherProvider> {
    @Override
    public DispatcherProvider get() {
        return newInstance();
    }

    public static DispatcherProviderFactory create() {
        return SingletonHolder.instance();
    }

    public static DispatcherProvider newInstance() {
        return new DispatcherProvider();
    }

    /**
     * The holder creates the shared factory lazily, when create() first runs, through JVM class
     * initialization.
     */
    private abstract static class SingletonHolder {
        private static final DispatcherProviderFactory INSTANCE = new DispatcherProviderFactory();

        static DispatcherProviderFactory instance() {
            return INSTANCE;
        }
    }
}
