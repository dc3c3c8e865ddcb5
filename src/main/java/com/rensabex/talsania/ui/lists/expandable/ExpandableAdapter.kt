/*
 * Keeps the caller's top-level items but displays the list the controller flattens from them.
 * Assigning items stores the raw list and recomputes flattenedItems, whose setter dispatches the
 * change from the old flattened list to the new one; the row count comes from the flattened list.
 */
package com.rensabex.talsania.ui.lists.expandable

import androidx.recyclerview.widget.DiffUtil
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import expansion.ExpandableController

abstract class ExpandableAdapter(
  items: List<Any?>,
  private val controller: ExpandableController,
  diffFunction: (List<Any?>, List<Any?>) -> DiffUtil.Callback
) : RecyclerListAdapter<Any?, lists.BindableViewHolder>(items, diffFunction) {

  constructor(
    items: List<Any?> = emptyList(),
    controller: ExpandableController = ExpandableController(),
    areItemsTheSame: (Child, Child) -> Boolean,
    areContentsTheSame: (Child, Child) -> Boolean
  ) : this(
    items,
    controller,
    { old, new ->
      RecyclerListAdapter.DiffCallback(old.map { it as Child }, new.map { it as Child }, areItemsTheSame, areContentsTheSame)
    }
  )

  private var items2 = items

  /**
   * The initializer bypasses the setter, so nothing is dispatched at construction.
   */
  protected var flattenedItems: List<Child> = controller.flatten(items)
    set(value) {
      val previous = field
      field = value
      dispatchListChange(previous, value)
    }

  override var items: List<Any?>
    get() = items2
    set(value) {
    items2 = value
    flattenedItems = controller.flatten(value)
    }

  override fun getItemCount(): Int {
    return flattenedItems.count()
  }
}
