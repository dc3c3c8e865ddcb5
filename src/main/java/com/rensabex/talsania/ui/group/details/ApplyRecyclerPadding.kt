/*
 * Pads a recycler with a fixed top inset and no side padding. The bottom inset is the floating
 * action button's measured height plus fab_recycler_padding, so rows can scroll clear of the
 * button.
 */
package com.rensabex.talsania.ui.group.details

import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.databinding.FragmentGroupDetailsBinding
import app.extensions2.setPaddingValues
import com.rensabex.talsania.R

internal class ApplyRecyclerPadding(private val binding: FragmentGroupDetailsBinding) :
    (RecyclerView) -> Unit {
    override fun invoke(rv: RecyclerView) = rv.setPaddingValues(
        0,
        rv.resources.getDimensionPixelSize(R.dimen.recycler_padding_top),
        0,
        binding.fab.measuredHeight + rv.resources.getDimensionPixelSize(R.dimen.fab_recycler_padding),
    )
}
