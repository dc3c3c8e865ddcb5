package lists;

import android.view.ViewGroup;

import androidx.recyclerview.widget.h_2;

public interface ListItemDelegate {

    BindableViewHolder createViewHolder(ViewGroup viewGroup);

    boolean isViewType(Object obj);

    h_2.f_2 getItemCallback();

    /**
     * By default a delegate supplies no item callback and returns null.
     */
    public static abstract class DefaultDelegate {
        public static h_2.f_2 defaultCallback(ListItemDelegate listItemDelegate) {
            return null;
        }
    }
}
