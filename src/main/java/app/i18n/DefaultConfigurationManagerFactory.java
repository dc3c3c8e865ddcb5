/*
 * Dagger factory that builds DefaultConfigurationManager from four injected providers. The
 * providers are resolved again on every get, so each call yields a new manager with freshly
 * fetched dependencies.
 */
package app.i18n;

import com.rensabex.talsania.i18n.DefaultConfigurationManager;

import callback.Converter;
import callback.EventListener;
import repository.RequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultConfigurationManagerFactory implements Factory {
    private final Provider configStoreProvider;
    private final Provider defaultsProvider;
    private final Provider resolverProvider;
    private final Provider resourcesProvider;

    /**
     * Wiring is fixed by position. The first provider must yield a Converter, the second an
     * EventListener, the third a RequestExecutor and the fourth a ConfigurationResolver. If the
     * order is changed, the casts in get throw ClassCastException when get runs.
     */
    public DefaultConfigurationManagerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.configStoreProvider = provider;
        this.defaultsProvider = provider2;
        this.resolverProvider = provider3;
        this.resourcesProvider = provider4;
    }

    public static DefaultConfigurationManagerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DefaultConfigurationManagerFactory(provider, provider2, provider3, provider4);
    }

    public static DefaultConfigurationManager newInstance(Converter converter, EventListener eventListener, RequestExecutor requestExecutor, ConfigurationResolver configurationResolver) {
        return new DefaultConfigurationManager(converter, eventListener, requestExecutor, configurationResolver);
    }

    @Override
    public DefaultConfigurationManager get() {
        // Arguments reach the manager's constructor in that same order, matching newInstance's
        // parameter list.
        return newInstance((Converter) this.configStoreProvider.get(), (EventListener) this.defaultsProvider.get(), (RequestExecutor) this.resolverProvider.get(), (ConfigurationResolver) this.resourcesProvider.get());
    }
}
