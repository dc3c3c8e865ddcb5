/*
 * Orders Light2 values by createdAt, earliest first, using compareValues, which places a null
 * before any date.
 */
package app.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LightCreatedAtComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Light2) obj).getCreatedAt(), ((Light2) obj2).getCreatedAt());
    }
}
