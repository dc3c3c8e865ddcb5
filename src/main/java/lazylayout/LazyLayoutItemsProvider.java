/*
 * Source of lazy items by index: count, key, content type, reverse key lookup, and rendering
 * through a Composer.
 */
package lazylayout;

import androidx.compose.runtime.Composer;

public interface LazyLayoutItemsProvider {
    Object getContentType(int index);

    int getIndexOfKey(Object key);

    Object getKey(int index);

    int getItemCount();

    void renderItem(int index, Object key, Composer composer, int changed);
}
