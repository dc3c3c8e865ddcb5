/*
 * Exposes LocaleSettings.supportedLocales as a list built once in the constructor, so every call
 * returns that same list. Construction fails fast if the static array is null.
 */
package app.i18n;

import app.addlight.state.Language;
import app.resources.LocaleSettings;

import java.util.List;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultLanguageProvider implements LanguageProvider {
    private final List<Language> languages;

    public DefaultLanguageProvider() {
        Language[] SUPPORTED_LANGUAGES = LocaleSettings.supportedLocales;
        Intrinsics.checkNotNullExpressionValue(SUPPORTED_LANGUAGES, "SUPPORTED_LANGUAGES");
        this.languages = ArraysKt.toList(SUPPORTED_LANGUAGES);
    }

    @Override
    public List<Language> getSupportedLanguages() {
        return this.languages;
    }
}
