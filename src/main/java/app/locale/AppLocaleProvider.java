/*
 * Builds the app's list of Language entries from the device's system locales, and falls back to
 * the locales set for the application when the system list is empty. It creates one Language per
 * locale, in the order the chosen list iterates.
 */
package app.locale;

import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.addlight.state.Language;
import app.extensions2.LocaleListKt;

import com.rensabex.talsania.i18n.SystemConfigurationMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides languages from application shared locales or device system configuration, if
 * available.
 */
public final class AppLocaleProvider implements LocaleProvider {

    public AppLocaleProvider() {
    }

    @Override
    public List<Language> getSystemLanguages() {
        LocaleList locales = SystemConfigurationMonitor.instance.getSystemConfiguration().getLocales();
        Intrinsics.checkNotNullExpressionValue(locales, "getLocales(...)");

        List<Locale> systemLocales = LocaleListKt.toLocales(locales);

        // An empty system list is turned into null so that the fallback below runs. A non-empty
        // list is used as it is, and the application locales are never read.
        Object nullIfEmpty = systemLocales.isEmpty() ? null : systemLocales;
        if (nullIfEmpty == null) {
            LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
            Intrinsics.checkNotNullExpressionValue(appLocales, "getApplicationLocales(...)");

            nullIfEmpty = LocaleListKt.toLocalesCompat(appLocales);
        }
        Iterable localeItems = (Iterable) nullIfEmpty;
        // collectionSizeOrDefault presizes the list to the source's size when it is a Collection,
        // and otherwise to 10.
        Collection languages = (Collection<? super Language>) new ArrayList(CollectionsKt.collectionSizeOrDefault(localeItems, 10));
        for (Object item : localeItems) {
            Locale it = (Locale) item;

            languages.add(new Language(it));
        }
        return (List) languages;
    }
}
