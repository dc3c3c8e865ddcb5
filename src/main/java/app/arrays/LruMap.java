/*
 * Wraps a LinkedHashMap kept in access order, so getting or putting an existing key moves it to
 * the end. getEntries therefore iterates from least to most recently used. Keys and values must be
 * non-null, and nothing here evicts entries.
 */
package app.arrays;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LruMap {
    private final LinkedHashMap<Object, Object> map;

    public LruMap(int i, float f) {
        // The third argument, true, selects access order instead of insertion order.
        this.map = new LinkedHashMap<>(i, f, true);
    }

    public final Object get(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.map.get(key);
    }

    public final Set<Map.Entry<Object, Object>> getEntries() {
        Set<Map.Entry<Object, Object>> setEntrySet = this.map.entrySet();
        Intrinsics.checkNotNullExpressionValue(setEntrySet, "map.entries");
        return setEntrySet;
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    public final Object put(Object key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return this.map.put(key, value);
    }

    public final Object remove(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.map.remove(key);
    }
}
