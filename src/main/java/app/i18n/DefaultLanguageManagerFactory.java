/*
 * Dagger factory that builds DefaultLanguageManager from three providers and resolves them again
 * on every get. By position, the first yields a LocaleProvider, the second a ConfigurationManager
 * and the third a LanguageProvider. A different order makes the casts in get throw
 * ClassCastException.
 */
package app.i18n;

import com.rensabex.talsania.i18n.DefaultLanguageManager;

import app.locale.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLanguageManagerFactory implements Factory {
    private final Provider configurationProvider;
    private final Provider languageProvider;
    private final Provider storeProvider;

    public DefaultLanguageManagerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.storeProvider = provider;
        this.configurationProvider = provider2;
        this.languageProvider = provider3;
    }

    public static DefaultLanguageManagerFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new DefaultLanguageManagerFactory(provider, provider2, provider3);
    }

    public static DefaultLanguageManager newInstance(LocaleProvider localeProvider, ConfigurationManager configurationManager, LanguageProvider languageProvider) {
        return new DefaultLanguageManager(localeProvider, configurationManager, languageProvider);
    }

    @Override
    public DefaultLanguageManager get() {
        return newInstance((LocaleProvider) this.storeProvider.get(), (ConfigurationManager) this.configurationProvider.get(), (LanguageProvider) this.languageProvider.get());
    }
}
