/*
 * Dagger factory for ConfigurationLocaleResolver. Every get fetches a LanguageProvider from the
 * injected provider again and builds a new resolver around it, without caching.
 */
package app.i18n;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationResolverFactory implements Factory {
    private final Provider provider;

    public ConfigurationResolverFactory(Provider provider) {
        this.provider = provider;
    }

    public static ConfigurationResolverFactory create(Provider provider) {
        return new ConfigurationResolverFactory(provider);
    }

    public static ConfigurationLocaleResolver newInstance(LanguageProvider languageProvider) {
        return new ConfigurationLocaleResolver(languageProvider);
    }

    @Override
    public ConfigurationLocaleResolver get() {
        return newInstance((LanguageProvider) this.provider.get());
    }
}
