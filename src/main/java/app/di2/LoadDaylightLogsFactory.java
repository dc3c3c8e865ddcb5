/*
 * Supplies an AccountErrorSink from UseCaseModule.provideAccountExceptionFlow, a new
 * AccountErrorChannel per get(); it needs only the module and no providers.
 */
package app.di2;

import app.account.AccountErrorSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadDaylightLogsFactory implements Factory {
    private final UseCaseModule module;

    public LoadDaylightLogsFactory(UseCaseModule module) {
        this.module = module;
    }

    @Override
    public AccountErrorSink get() {
        return proxyProvideAppConfigurationManager(module);
    }

    public static LoadDaylightLogsFactory create(UseCaseModule module) {
        return new LoadDaylightLogsFactory(module);
    }

    public static AccountErrorSink proxyProvideAppConfigurationManager(UseCaseModule instance) {
        // Throws NullPointerException instead of returning a null sink.
        return Preconditions.checkNotNullFromProvides(instance.provideAccountExceptionFlow());
    }
}
