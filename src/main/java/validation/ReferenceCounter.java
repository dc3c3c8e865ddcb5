/*
 * Synchronized per-key counter kept in insertion order: acquire adds one and release subtracts
 * one.
 */
package validation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ReferenceCounter {
    private final Map counts = new LinkedHashMap();

    // Keys whose count is currently exactly zero.
    public final synchronized Collection zeroCounts() {
        Map counts = this.counts;
        Map zeroed = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            if (((Number) entry.getValue()).longValue() == 0L) {
                zeroed.put(entry.getKey(), entry.getValue());
            }
        }
        // The keys come from a fresh map, so later acquire or release calls do not change the
        // collection already returned.
        return zeroed.keySet();
    }

    public final synchronized void release(Object obj) {
        Map counts = this.counts;
        Long count = (Long) counts.get(obj);
        // A key never acquired starts at 0, so releasing it stores -1. Keys stay in the map even
        // when their count is 0.
        counts.put(obj, (count != null ? count.longValue() : 0L) - 1L);
    }

    public final synchronized void acquire(Object obj) {
        Map counts = this.counts;
        Long count = (Long) counts.get(obj);
        counts.put(obj, (count != null ? count.longValue() : 0L) + 1L);
    }
}
