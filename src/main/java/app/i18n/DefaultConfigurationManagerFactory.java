package app.i18n;

import com.rensabex.talsania.i18n.DefaultConfigurationManager;

import callback.Converter;
import callback.EventListener;
import repository.RequestExecutor;

import dagger.internal.d_2;

import li.a_2;

/**
 * Builds a new DefaultConfigurationManager on every get(). Each provider is read at that moment,
 * not at construction.
 */
public final class DefaultConfigurationManagerFactory implements d_2 {
    private final a_2 configStoreProvider;
    private final a_2 defaultsProvider;
    private final a_2 resolverProvider;
    private final a_2 resourcesProvider;

    public DefaultConfigurationManagerFactory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.configStoreProvider = provider;
        this.defaultsProvider = provider2;
        this.resolverProvider = provider3;
        this.resourcesProvider = provider4;
    }

    public static DefaultConfigurationManagerFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new DefaultConfigurationManagerFactory(provider, provider2, provider3, provider4);
    }

    public static DefaultConfigurationManager newInstance(Converter converter, EventListener eventListener, RequestExecutor requestExecutor, ConfigurationResolver configurationResolver) {
        return new DefaultConfigurationManager(converter, eventListener, requestExecutor, configurationResolver);
    }

    @Override
    public DefaultConfigurationManager get() {
        // The providers are cast by position. configStoreProvider must yield a Converter,
        // defaultsProvider an EventListener, resolverProvider a RequestExecutor and
        // resourcesProvider a ConfigurationResolver. A mismatch throws ClassCastException.
        return newInstance((Converter) this.configStoreProvider.get(), (EventListener) this.defaultsProvider.get(), (RequestExecutor) this.resolverProvider.get(), (ConfigurationResolver) this.resourcesProvider.get());
    }
}
