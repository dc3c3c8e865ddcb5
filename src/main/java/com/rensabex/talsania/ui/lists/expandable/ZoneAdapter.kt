/*
 * Shows flattened zone rows: each position binds its Child from flattenedItems, and the
 * ViewTypeProvider picks the view type and creates the holder. Rows count as the same item when
 * their ZoneListItem values are isSameItem, and as unchanged when the Child values are equal.
 */
package com.rensabex.talsania.ui.lists.expandable

import android.view.ViewGroup
import lists.BindableViewHolder
import lists.ViewTypeProvider
import app.model2.ZoneListItem

class ZoneAdapter(
  private val controller: ViewTypeProvider
) : ExpandableAdapter(
  areItemsTheSame = { l, r ->
    (l.value as ZoneListItem).isSameItem(r.value as ZoneListItem)
  },
  areContentsTheSame = { l, r ->
    l == r
  }
) {
  override fun onBindViewHolder(
    holder: BindableViewHolder,
    position: Int
  ) {
    val item = flattenedItems[position]
    holder.bind(item)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BindableViewHolder {
    return controller.createViewHolderFor(parent, viewType)
  }

  override fun getItemViewType(position: Int): Int {
    val item = flattenedItems[position]
    return controller.getItemViewType(item)
  }
}
