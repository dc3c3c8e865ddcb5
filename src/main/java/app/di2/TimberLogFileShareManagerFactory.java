/*
 * Supplies a TimberLogFileShareManager through TimberLogFileShareModule, which constructs it from
 * the TalsaNiaApp and the fixed string "logs". get() fetches the application from the provider and
 * hands it to the static proxy, which calls the module and turns a null result into
 * NullPointerException. The constructor and create() only store the module and the provider, so
 * nothing is fetched before the first get().
 */
package app.di2;

import com.rensabex.talsania.app.TalsaNiaApp;
import com.rensabex.talsania.data.TimberLogFileShareManager;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimberLogFileShareManagerFactory implements Factory {
    private final TimberLogFileShareModule module;

    private final Provider applicationProvider;

    public TimberLogFileShareManagerFactory(TimberLogFileShareModule module,
            Provider applicationProvider) {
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
            Provider applicationProvider) {
        return new TimberLogFileShareManagerFactory(module, applicationProvider);
    }

    public static TimberLogFileShareManager proxyProvideTimberLogFileShareManager(
            TimberLogFileShareModule instance, TalsaNiaApp application) {
        return Preconditions.checkNotNullFromProvides(instance.provideTimberLogFileShareManager(application));
    }
}
