/*
 * Orders Light2 objects by ascending createdAt through compareValues, which puts null values
 * first.
 */
package app.model;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LightSortComparator implements Comparator {
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((Light2)a).getCreatedAt(), ((Light2)b).getCreatedAt());
   }
}
