/*
 * Adjusts a user configuration so that its language is replaced by the nearest one the app
 * supports. resolve copies the configuration with the result of toClosestMatchingLocale. That
 * method collects the locale of every supported language and lets LocaleUtils.bestMatch choose
 * among them.
 */
package app.i18n;

import app.addlight.state.Language;
import app.addlight.state.UserConfiguration;

import com.rensabex.talsania.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationLocaleResolver implements ConfigurationResolver {
    private final LanguageProvider languageProvider;

    public ConfigurationLocaleResolver(LanguageProvider languageProvider) {
        Intrinsics.checkNotNullParameter(languageProvider, "languageProvider");
        this.languageProvider = languageProvider;
    }

    // Maps the requested language onto the closest supported locale, if any.
    private final Language toClosestMatchingLocale(Language language) {
        // A null language, or one without a locale, short-circuits to null, and resolve passes
        // that null into copy.
        Locale locale = language != null ? language.getLocale() : null;
        if (locale == null) {
            return null;
        }
        Iterable<Language> supportedLanguages = this.languageProvider.getSupportedLanguages();
        // collectionSizeOrDefault presizes the list to the iterable's size when it is a
        // Collection, and to 10 otherwise.
        ArrayList<Locale> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supportedLanguages, 10));
        for (Language supportedLanguage : supportedLanguages) {
            arrayList.add(supportedLanguage.getLocale());
        }
        Locale bestMatch = LocaleUtils.bestMatch(locale, arrayList);
        if (bestMatch != null) {
            // A new Language is built from the matched locale instead of returning the supported
            // entry itself.
            return new Language(bestMatch);
        }
        // Having no close enough match also yields null, the same outcome as a missing language.
        return null;
    }

    @Override
    public UserConfiguration resolve(UserConfiguration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        return configuration.copy(toClosestMatchingLocale(configuration.getLanguage()));
    }
}
