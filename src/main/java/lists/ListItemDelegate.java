/*
 * Contract for one list row type. isViewType says whether an item belongs to it, and
 * createViewHolder builds its holder. The default item callback is null.
 */
package lists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

public interface ListItemDelegate {

    BindableViewHolder createViewHolder(ViewGroup viewGroup);

    boolean isViewType(Object obj);

    default DiffUtil.ItemCallback getItemCallback() { return DefaultDelegate.defaultCallback(this); }

    public static abstract class DefaultDelegate {
        public static DiffUtil.ItemCallback defaultCallback(ListItemDelegate listItemDelegate) {
            return null;
        }
    }
}
