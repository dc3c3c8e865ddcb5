/*
 * Picks the candidate locale closest to a given one. Each candidate is scored by matchScore, and
 * candidates whose language differs are discarded. The highest score among the rest wins. If
 * nothing is left, the result is null.
 */
package com.rensabex.talsania.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocaleUtils {
    public static final Locale bestMatch(Locale locale, List list) {
        Intrinsics.checkNotNullParameter(locale, "<this>");
        Intrinsics.checkNotNullParameter(list, "locales");
        // Pairs each candidate with its score, keeping list order for tie-breaking.
        List<Pair> arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Locale candidate : (List<Locale>) list) {
            arrayList.add(new Pair(candidate, Integer.valueOf(matchScore(locale, candidate))));
        }
        List arrayList2 = new ArrayList();
        for (Pair pair : arrayList) {
            // A score of at least 8 is reached only when the language matches, since the other
            // parts sum to 7.
            if (((Number) pair.getSecond()).intValue() >= LocaleMatchLevel.LANGUAGE.getLevel()) {
                arrayList2.add(pair);
            }
        }
        Iterator it = arrayList2.iterator();
        Object best = null;
        if (it.hasNext()) {
            best = it.next();
            if (it.hasNext()) {
                int bestScore = ((Number) ((Pair) best).getSecond()).intValue();
                do {
                    Object next = it.next();
                    int score = ((Number) ((Pair) next).getSecond()).intValue();
                    // Strict comparison keeps the earliest candidate when scores tie.
                    if (bestScore < score) {
                        best = next;
                        bestScore = score;
                    }
                } while (it.hasNext());
            }
        }
        Pair pair2 = (Pair) best;
        if (pair2 != null) {
            return (Locale) pair2.getFirst();
        }
        // Reached when the list is empty or no candidate shares the language.
        return null;
    }

    /**
     * Adds one weight per equal part. Example: en_US against en_GB gives 8 for the language, 4 for
     * the empty variants and 1 for the empty scripts, totalling 13; en_US against en_US gives 15.
     */
    public static final int matchScore(Locale locale, Locale other) {
        Intrinsics.checkNotNullParameter(locale, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        int score = 0;
        if (Intrinsics.areEqual(locale.getLanguage(), other.getLanguage())) {
            score = 0 + LocaleMatchLevel.LANGUAGE.getLevel();
        }
        if (Intrinsics.areEqual(locale.getVariant(), other.getVariant())) {
            score += LocaleMatchLevel.VARIANT.getLevel();
        }
        if (Intrinsics.areEqual(locale.getCountry(), other.getCountry())) {
            score += LocaleMatchLevel.COUNTRY.getLevel();
        }
        return Intrinsics.areEqual(locale.getScript(), other.getScript()) ? score + LocaleMatchLevel.SCRIPT.getLevel() : score;
    }
}
