/*
 * Contract for listing languages and for loading or applying one, through continuation-based
 * methods.
 */
package app.i18n;

import app.addlight.state.Language;

import java.util.List;

public interface LanguageManager {
    Object applyLanguage(Language language, pi.a_2 continuation);

    List<Language> getLanguages();

    Object loadLanguage(pi.a_2 continuation);
}
