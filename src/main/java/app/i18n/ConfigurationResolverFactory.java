package app.i18n;

import dagger.internal.d_2;

import li.a_2;

/**
 * Each get() builds a new ConfigurationLocaleResolver from whatever LanguageProvider the provider
 * yields at that moment.
 */
public final class ConfigurationResolverFactory implements d_2 {
    private final a_2 provider;

    public ConfigurationResolverFactory(a_2 provider) {
        this.provider = provider;
    }

    public static ConfigurationResolverFactory create(a_2 provider) {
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
