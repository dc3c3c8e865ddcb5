/*
 * Copies a platform LocaleList or an AndroidX LocaleListCompat into a Java list in index order.
 * Both walk the indices 0 up to size minus one, so an empty list gives an empty result.
 */
package app.extensions2;

import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class LocaleListKt {
    public static final List toLocales(LocaleList localeList) {
        Intrinsics.checkNotNullParameter(localeList, "<this>");
        Iterable indices = RangesKt.until(0, localeList.size());
        ArrayList locales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            // Casting to IntIterator lets nextInt read each index without boxing.
            locales.add(localeList.get(((IntIterator) iterator).nextInt()));
        }
        return locales;
    }

    public static final List toLocalesCompat(LocaleListCompat localeListCompat) {
        Intrinsics.checkNotNullParameter(localeListCompat, "<this>");
        Iterable indices = RangesKt.until(0, localeListCompat.size());
        ArrayList locales = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (iterator.hasNext()) {
            Locale locale = localeListCompat.get(((IntIterator) iterator).nextInt());
            // Compat entries can be null and are skipped, so the result may be shorter than size()
            // and is not presized.
            if (locale != null) {
                locales.add(locale);
            }
        }
        return locales;
    }
}
