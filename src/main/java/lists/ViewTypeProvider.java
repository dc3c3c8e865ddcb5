/*
 * Maps each item to an integer view type and builds a holder for a given type.
 */
package lists;

import android.view.ViewGroup;

public interface ViewTypeProvider {
    int getItemViewType(Object obj);

    BindableViewHolder createViewHolderFor(ViewGroup viewGroup, int i);
}
