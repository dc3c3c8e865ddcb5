/*
 * Dagger factory for SchedulerProvider: create() returns one shared factory held lazily in
 * SingletonHolder, while get() and newInstance() construct a new SchedulerProvider, repeating the
 * scheduler lookups, on every call.
 */
package app.di2;

import dagger.internal.Factory;

public final class SchedulerProviderFactory implements Factory<SchedulerProvider> {
    @Override
    public SchedulerProvider get() {
        return newInstance();
    }

    public static SchedulerProviderFactory create() {
        return SingletonHolder.instance();
    }

    public static SchedulerProvider newInstance() {
        return new SchedulerProvider();
    }

    private abstract static class SingletonHolder {
        private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();

        static SchedulerProviderFactory instance() {
            return INSTANCE;
        }
    }
}
