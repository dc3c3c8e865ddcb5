/*
 * Abstracts where the app's list of available languages comes from.
 */
package app.locale;

import app.addlight.state.Language;

import java.util.List;

public interface LocaleProvider {
    List<Language> getSystemLanguages();
}
