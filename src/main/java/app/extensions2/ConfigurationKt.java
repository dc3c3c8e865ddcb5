/*
 * Returns the configuration's first locale, or null when its LocaleList is empty.
 */
package app.extensions2;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConfigurationKt {
    public static final Locale primaryLocale(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "<this>");
        LocaleList locales = configuration.getLocales();
        // An empty list becomes null, so get(0) is never called on it.
        if (locales.isEmpty()) {
            locales = null;
        }
        if (locales != null) {
            return locales.get(0);
        }
        return null;
    }
}
