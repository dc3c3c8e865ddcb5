/*
 * Shows a mixed list in a RecyclerView by handing each item to the first ListItemDelegate whose
 * isViewType accepts it. That delegate's index serves as the view type. Both view-holder factory
 * methods use the index to pick the delegate that creates the holder, and binding passes the raw
 * item to the holder. By default, diffing goes through a DelegatingItemCallback built over the
 * same delegates.
 */
package com.rensabex.talsania.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import lists.BindableViewHolder
import lists.DelegatingItemCallback
import lists.ListItemDelegate

open class CompoundRecyclerListAdapter(
    private val viewTypeAdapters: List<ListItemDelegate>,
    private val diffUtil: DiffUtil.ItemCallback<Any> = DelegatingItemCallback(viewTypeAdapters)
) : RecyclerListAdapter<Any?, BindableViewHolder>(
    areItemsTheSame = { a, b -> diffUtil.areItemsTheSame(a!!, b!!) },
    areContentsTheSame = { a, b -> diffUtil.areContentsTheSame(a!!, b!!) }
), lists.ViewTypeProvider {

    constructor(viewTypeAdapters: List<ListItemDelegate>) : this(viewTypeAdapters, DelegatingItemCallback(viewTypeAdapters))

    constructor(vararg viewTypeAdapters: ListItemDelegate)
            : this(viewTypeAdapters.toList())

    // The position parameter receives the view type returned by getItemViewType, which is a
    // delegate index.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): BindableViewHolder =
        viewTypeAdapters[position].createViewHolder(parent)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].let {
            // The first matching delegate wins, so order matters. If no delegate matches,
            // indexOfFirst returns -1 and an IllegalArgumentException is thrown.
            viewTypeAdapters.indexOfFirst { adapter -> adapter.isViewType(it) }
                .takeIf { index -> index != -1 } ?: throw IllegalArgumentException("No ViewTypeAdapter found for item of type: ${it!!::class.java.name}")
        }
    }

    /** The view type of one item, as an adapter over a list of its own (ZoneAdapter) asks. */
    override fun getItemViewType(obj: Any): Int =
        viewTypeAdapters.indexOfFirst { adapter -> adapter.isViewType(obj) }
            .takeIf { index -> index != -1 } ?: throw IllegalArgumentException("No ViewTypeAdapter found for item of type: ${obj::class.java.name}")

    override fun createViewHolderFor(viewGroup: ViewGroup, i: Int): BindableViewHolder =
        viewTypeAdapters[i].createViewHolder(viewGroup)

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) =
        holder.bind(items[position])
}
