package com.rensabex.talsania.ui.group.details

import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.databinding.FragmentGroupDetailsBinding
import app.extensions2.setPaddingValues
import app.resources.ColorIds

/**
 * Left and right padding are always reset to zero. The fab's measuredHeight is zero until it has
 * been measured, so before layout the bottom gets only the resource value. For example, a 56px fab
 * plus a 16px resource gives 72px.
 */
private class ApplyBottomPadding(private val binding: FragmentGroupDetailsBinding) :
    (RecyclerView) -> Unit {
    // Top inset, and a bottom inset that keeps the last items clear of the fab.
    override fun invoke(it: RecyclerView) =
        it.setPaddingValues(
            0,
            it.resources.getDimensionPixelSize(ColorIds.listPaddingTop),
            0,
            binding.fab.measuredHeight +
                it.resources.getDimensionPixelSize(ColorIds.listPaddingBottom),
        )
}
