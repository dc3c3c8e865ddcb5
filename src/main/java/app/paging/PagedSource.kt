/*
 * Builds paged list items on demand from a layout's key and content type and a loader's
 * placeables, with item construction left to subclasses.
 */
package app.paging

import lazylayout.KeyIndexMap
import lazylayout.LazyLayoutPlaceableProvider
import androidx.compose.ui.unit.Constraints
import unit.createConstraints

abstract class PagedSource(
    parentConstraints: Constraints,
    isVertical: Boolean,
    private val layout: Layout,
    private val loader: LazyLayoutPlaceableProvider,
) {
    // Bounded across the main axis, unbounded along it.
    val constraints: Constraints = createConstraints(
        maxWidth = if (isVertical) parentConstraints.maxWidth else Int.MAX_VALUE,
        maxHeight = if (!isVertical) parentConstraints.maxHeight else Int.MAX_VALUE,
    )

    abstract fun createItem(index: Int, key: Any?, contentType: Any?, placeables: List<Placeable>): Item

    operator fun get(index: Int): Item {
        // Index 3 yields createItem(3, key of 3, content type of 3, placeables of 3 measured under
        // constraints).
        return createItem(index, layout.getKey(index), layout.getContentType(index), loader.getPlaceables(index, constraints))
    }

    fun getSourceInfo(): KeyIndexMap {
        return layout.getKeyIndexMap()
    }
}
