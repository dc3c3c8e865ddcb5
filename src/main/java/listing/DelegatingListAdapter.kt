package listing

import android.view.ViewGroup
import android.widget.TextView
import app.ui.delegates.ListItem
import com.rensabex.talsania.ui.lists.CompoundRecyclerListAdapter
import lists.BindableViewHolder
import lists.ListItemDelegate

/**
 * An option sheet's list over the given row delegates (the light's remove options), with the
 * sheet's header row the option builders put first (ListItem.RecentAndMatching).
 */
class DelegatingListAdapter(vararg delegates: ListItemDelegate) :
    CompoundRecyclerListAdapter(delegates.toList() + HeaderDelegate)

/** The header row: its text. */
private object HeaderDelegate : ListItemDelegate {
    override fun createViewHolder(viewGroup: ViewGroup): BindableViewHolder =
        object : BindableViewHolder(TextView(viewGroup.context)) {
            override fun bind(obj: Any?) = (itemView as TextView).setText((obj as ListItem.RecentAndMatching).text)
        }

    override fun isViewType(obj: Any?) = obj is ListItem.RecentAndMatching
}
