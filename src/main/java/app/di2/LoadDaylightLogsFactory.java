package app.di2;

import app.account.AccountErrorSink;

/**
 * Despite its name, this supplies the AccountErrorSink from provideAccountExceptionFlow. It needs
 * no providers.
 */
public final class LoadDaylightLogsFactory implements dagger.internal.d_2 {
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

    /**
     * Each call yields a new AccountErrorChannel.
     */
    public static AccountErrorSink proxyProvideAppConfigurationManager(UseCaseModule instance) {
        return dagger.internal.g_2.e(instance.provideAccountExceptionFlow());
    }
}
