/*
 * Supplies ViewPager pages built by caller lambdas from a list of items and, when keepViewState is
 * set, keeps each page's view hierarchy state across destroy and re-create and across
 * saveState/restoreState. destroyItem stores a detached page's state by position, instantiateItem
 * hands it to the new view at that position, and saveState bundles both the stored states and the
 * live views' current states. Replacing items calls notifyDataSetChanged, and because every
 * position reports POSITION_NONE the pager rebuilds all pages.
 */
package app.ui.slider

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(
        private val viewCreator: (container: ViewGroup, item: Any?) -> View,
        private val titleCreator: (item: Any?) -> CharSequence,
        items: List<Any?> = emptyList(),
        keepViewState: Boolean = true)
    : PagerAdapter() {

    /**
     * Each assignment, even of an equal list, refreshes the pager.
     */
    var items: List<Any?> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The items under the names the group details screen uses: its pages. */
    @Suppress("UNCHECKED_CAST")
    val pages: List<com.rensabex.talsania.ui.group.details.Page>
        get() = items as List<com.rensabex.talsania.ui.group.details.Page>

    fun updatePages(pages: List<Any?>) {
        items = pages
    }

    /**
     * With keepViewState false every hook does nothing and saveState returns null.
     */
    private val stateStore =
            if (keepViewState) ViewStateStore() else NoOpViewStateStore()

    override fun destroyItem(container: ViewGroup, i: Int, view: Any) {
        if (view !is View) {
            throw IllegalArgumentException("View type expected!")
        }

        // Saves the page's state under its position so the next instantiateItem for that position restores it.
        stateStore.detachView(view, i)
        container.removeView(view)
    }

    override fun getCount(): Int = items.size

    /** Views are built again once the items change: a kept view would show the item that stood at its position. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun getPageTitle(i: Int): CharSequence = titleCreator(items[i])

    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val view = viewCreator(container, items[i])
        container.addView(view)
        // State is keyed by position, not by item, so after items change a page can receive the
        // state of whatever stood at its position before.
        stateStore.attachView(view, i)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * A null state goes to the base class; otherwise the store replaces its saved states with
     * those in the bundle.
     */
    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        if (parcelable != null) {
            stateStore.restoreState(parcelable, loader)
        }
        else {
            super.restoreState(parcelable, loader)
        }
    }

    override fun saveState(): Parcelable? = stateStore.saveState()

    private interface ViewStateStrategy {
        fun saveState(): Parcelable?
        fun restoreState(state: Parcelable, loader: ClassLoader?)
        fun detachView(view: View, i: Int)
        fun attachView(view: View, i: Int)
    }

    private class NoOpViewStateStore : ViewStateStrategy {
        override fun saveState(): Parcelable? {
            return null
        }

        override fun restoreState(state: Parcelable, loader: ClassLoader?) {
        }

        override fun detachView(view: View, i: Int) {
        }

        override fun attachView(view: View, i: Int) {
        }
    }

    // Keeps the saved hierarchy state of detached pages and the attached views, keyed by position.
    private inner class ViewStateStore : ViewStateStrategy {
        private val states = mutableMapOf<Int, SparseArray<Parcelable>>()
        private val views = mutableMapOf<Int, View>()

        /**
         * Keys look like view3: dropping the four-character prefix gives position 3.
         */
        private fun parseViewId(s: String): Int = s.substring(4).toInt()

        private fun viewKey(i: Int) = "view$i"

        override fun saveState(): Parcelable {
            val bundle = Bundle()

            states.forEach { (i, s) ->
                bundle.putSparseParcelableArray(viewKey(i), s)
            }

            // Live views are snapshotted at save time, so their current state is stored rather
            // than an older copy taken at detach.
            views.forEach { (i, v) ->
                val s = SparseArray<Parcelable>()
                v.saveHierarchyState(s)
                bundle.putSparseParcelableArray(viewKey(i), s)
            }

            return bundle
        }

        override fun restoreState(state: Parcelable, loader: ClassLoader?) {
            state as Bundle
            state.classLoader = loader
            states.clear()
            state.keySet().forEach { key ->
                if (key.startsWith("view")) {
                    val i = parseViewId(key)
                    val s = state.getSparseParcelableArray<Parcelable>(key)!!
                    states[i] = s
                    // A page that is already attached gets the restored state at once; the others
                    // get it from states when they are next instantiated.
                    views[i]?.restoreHierarchyState(s)
                }
            }
        }

        override fun detachView(view: View, i: Int) {
            views.remove(i)

            val s = SparseArray<Parcelable>()
            view.saveHierarchyState(s)
            states[i] = s
        }

        override fun attachView(view: View, i: Int) {
            views[i] = view
            states[i]?.let {
                view.restoreHierarchyState(it)
            }

            // Dropped after use so a later view at this position does not get stale state; while
            // attached, the view is saved through views instead.
            states.remove(i)
        }

    }

    companion object
}
