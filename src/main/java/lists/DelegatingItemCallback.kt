package lists

import androidx.recyclerview.widget.DiffUtil

/**
 * Every item must be claimed by some adapter, otherwise diffing throws IllegalArgumentException.
 */
class DelegatingItemCallback<Item : Any>(private val viewTypeAdapters: List<ViewTypeAdapter<*>>) :
    DiffUtil.ItemCallback<Item>() {

    @Suppress("UNCHECKED_CAST")
    private fun findAdapter(item: Item): ViewTypeAdapter<Item> {
        val index = viewTypeAdapters.indexOfFirst { it.isViewType(item) }
        require(index != -1) { "No ViewTypeAdapter found for item of type: ${item.javaClass.name}" }
        return viewTypeAdapters[index] as ViewTypeAdapter<Item>
    }

    override fun a(oldItem: Item, newItem: Item): Boolean {
        // Items of different classes never match, and an adapter without an item callback also
        // yields false.
        return oldItem.javaClass == newItem.javaClass &&
                findAdapter(oldItem).getItemCallback()?.a(oldItem, newItem) ?: false
    }

    override fun b(oldItem: Item, newItem: Item): Boolean {
        return oldItem.javaClass == newItem.javaClass &&
                findAdapter(oldItem).getItemCallback()?.b(oldItem, newItem) ?: false
    }
}
