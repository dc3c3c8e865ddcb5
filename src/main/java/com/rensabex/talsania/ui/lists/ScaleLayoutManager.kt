/*
 * Linear layout manager that shrinks each child by how far its horizontal centre lies from the
 * manager's horizontal midpoint, reapplying the scale after every scroll and layout pass.
 * Subclasses set scaleFactor through the protected constructor path; zero leaves every child at
 * full size.
 */
package com.rensabex.talsania.ui.lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class ScaleLayoutManager protected constructor() : LinearLayoutManager(null) {

    protected var scaleFactor = 0f

    private fun updateChildScales() {
        val mid = width / 2.0f
        for (i in 0 until childCount) {
            getChildAt(i)?.apply {
                val childMid = (getDecoratedLeft(this) + getDecoratedRight(this)) / 2.0f
                // With width 1000 (mid 500), a child centred at 250 and scaleFactor 0.4, scale is
                // 1 - (250/500)*0.4 = 0.8.
                val scale = 1 - ((abs(mid - childMid) / mid) * scaleFactor)
                scaleX = scale
                scaleY = scale
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Scales are set after super so they use positions already moved by the scroll.
        return super.scrollHorizontallyBy(dx, recycler, state).also {
            updateChildScales()
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        return super.scrollVerticallyBy(dy, recycler, state).also {
            updateChildScales()
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Runs after layout so children placed without scrolling are scaled too.
        super.onLayoutChildren(recycler, state).also { updateChildScales() }
    }
}
