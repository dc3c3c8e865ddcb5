/*
 * A base adapter that keeps a list of items and turns each replacement into RecyclerView
 * notifications. Given a diff factory, or the two comparators that the secondary constructor wraps
 * in DiffCallback, it computes fine-grained changes with DiffUtil. Without either, it redraws
 * every row.
 */
package com.rensabex.talsania.ui.lists

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerListAdapter<T, VH : RecyclerView.ViewHolder>(
    items: List<T> = listOf(),
    private val diffFunction: ((List<T>, List<T>) -> DiffUtil.Callback)? = null,
) : RecyclerView.Adapter<VH>() {

    constructor(
        items: List<T> = listOf(),
        areItemsTheSame: (T, T) -> Boolean,
        areContentsTheSame: (T, T) -> Boolean,
    ) : this(
        items,
        diffFunction = { oldItems, newItems ->
            DiffCallback(
                oldItems,
                newItems,
                areItemsTheSame,
                areContentsTheSame
            )
        }
    )

    /**
     * The initial list is copied, but a list assigned later is stored as given. Mutating that list
     * afterwards would make the next diff compare against changed contents.
     */
    open var items: List<T> = items.toList()
        set(value) {
            val oldItems = field
            field = value
            // The field already holds the new list here, so an override of dispatchListChange that
            // reads items sees the replacement.
            dispatchListChange(oldItems, value)
        }

    open fun dispatchListChange(oldList: List<T>, newList: List<T>) {
        if (diffFunction != null) {
            // The diff runs on the calling thread, and dispatchUpdatesTo sends the matching
            // insert, remove, move and change notifications to this adapter.
            val diff = DiffUtil.calculateDiff(diffFunction.invoke(oldList, newList))
            diff.dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Adapts the two item comparators to DiffUtil's position-based callback. The lists are held by
     * reference, so they must not change while the diff runs.
     */
    class DiffCallback<T>(
        private val old: List<T>,
        private val new: List<T>,
        private val areItemsTheSame: (T, T) -> Boolean,
        private val areContentsTheSame: (T, T) -> Boolean
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = old.size

        override fun getNewListSize(): Int = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = areItemsTheSame(
            old[oldItemPosition],
            new[newItemPosition]
        )

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = areContentsTheSame(
            old[oldItemPosition],
            new[newItemPosition]
        )
    }
}
