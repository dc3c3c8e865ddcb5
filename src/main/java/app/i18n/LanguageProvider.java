/*
 * Single-method contract that supplies the list of supported languages.
 */
package app.i18n;

import app.addlight.state.Language;

import java.util.List;

public interface LanguageProvider {
    List<Language> getSupportedLanguages();
}
