/*
 * Defines the default and supported locales and the project admin names as shared static values.
 */
package app.resources;

import java.util.Locale;
import app.addlight.state.Language;

public abstract class LocaleSettings
{
    /**
     * A separate object from supportedLocales[0], though built from the same "en" tag, so ==
     * between them is false.
     */
    public static final Language defaultLocale = new Language(Locale.forLanguageTag("en"));

    public static final Language[] supportedLocales =
    {
        new Language(Locale.forLanguageTag("en")),
        new Language(Locale.forLanguageTag("de")),
        new Language(Locale.forLanguageTag("fr")),
        new Language(Locale.forLanguageTag("it")),
        new Language(Locale.forLanguageTag("sv")),
        new Language(Locale.forLanguageTag("nb")),
        new Language(Locale.forLanguageTag("da")),
        new Language(Locale.forLanguageTag("fi"))
    };

    /**
     * The final modifier fixes only the array reference; its single element can still be replaced.
     */
    public static final String[] projectAdminNames =
    {
        "mc-project-admin"
    };
}
