package app.di2;

import com.rensabex.talsania.app.TalsaNiaApp;
import com.rensabex.talsania.data.TimberLogFileShareManager;
import li.Provider2;

/**
 * Supplies the TimberLogFileShareManager, whose only input is the application provider.
 */
public final class TimberLogFileShareManagerFactory implements dagger.internal.d_2 {
    private final TimberLogFileShareModule module;

    private final Provider2 applicationProvider;

    public TimberLogFileShareManagerFactory(TimberLogFileShareModule module,
            Provider2 applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public TimberLogFileShareManager get() {
        // The provider must yield a TalsaNiaApp, or the cast throws ClassCastException. Each
        // get() creates a new manager.
        return proxyProvideTimberLogFileShareManager(module, (TalsaNiaApp) applicationProvider.get());
    }

    public static TimberLogFileShareManagerFactory create(TimberLogFileShareModule module,
            Provider2 applicationProvider) {
        return new TimberLogFileShareManagerFactory(module, applicationProvider);
    }

    public static TimberLogFileShareManager proxyProvideTimberLogFileShareManager(
            TimberLogFileShareModule instance, TalsaNiaApp application) {
        return dagger.internal.g_2.e(instance.provideTimberLogFileShareManager(application));
    }
}
