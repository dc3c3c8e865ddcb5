/*
 * Resolves an item's index from its key. It tries the hinted index i first, then the provider's
 * getIndexOfKey, and falls back to i for a null key, an empty provider or a -1 lookup. For
 * example, a key found at 7 with hint 3 returns 7.
 */
package lazylayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class LazyLayoutKeyIndexKt {
    public static final int findIndexByKey(LazyLayoutItemsProvider lazyLayoutItemsProvider, Object obj, int i) {
        if (obj != null && lazyLayoutItemsProvider.getItemCount() != 0) {
            if (i < lazyLayoutItemsProvider.getItemCount()) {
                if (Intrinsics.areEqual(obj, lazyLayoutItemsProvider.getKey(i)) )
                    return i;
            }
            int j = lazyLayoutItemsProvider.getIndexOfKey(obj);
            if (j != -1)
                return j;
        }
        return i;
    }
}
