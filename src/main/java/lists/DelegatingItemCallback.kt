/*
 * Compares list items for DiffUtil by handing each pair to the first delegate whose isViewType
 * accepts the old item, then using the callback that delegate supplies. Items of differing classes
 * never match, and a null delegate callback counts as no match.
 */
package lists

import androidx.recyclerview.widget.DiffUtil

class DelegatingItemCallback<Item : Any>(private val viewTypeAdapters: List<ListItemDelegate>) :
    DiffUtil.ItemCallback<Item>() {

    @Suppress("UNCHECKED_CAST")
    private fun findAdapter(item: Item): ListItemDelegate {
        val index = viewTypeAdapters.indexOfFirst { it.isViewType(item) }
        // An item that no delegate accepts throws IllegalArgumentException here, which fails the
        // whole diff.
        require(index != -1) { "No ViewTypeAdapter found for item of type: ${item.javaClass.name}" }
        return viewTypeAdapters[index]
    }

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.javaClass == newItem.javaClass &&
                (findAdapter(oldItem).getItemCallback() as DiffUtil.ItemCallback<Item>?)?.areItemsTheSame(oldItem, newItem) ?: false
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.javaClass == newItem.javaClass &&
                (findAdapter(oldItem).getItemCallback() as DiffUtil.ItemCallback<Item>?)?.areContentsTheSame(oldItem, newItem) ?: false
    }
}
