/*
 * Shows a LiveData list in a RecyclerView and swaps in an empty-state header when the list is
 * empty. The constructor wires up the RecyclerView. While the view is attached, each emitted list
 * goes through onItemsChanged to updateItems, which flips the two views' visibility and passes the
 * list to the adapter.
 */
package com.rensabex.talsania.ui.lists

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderListBinding
import app.extensions2.beginDelayedTransitionGroup
import app.extensions2.layoutInflater
import app.ui.slider.AttachedLifecycleOwner
import lists.SpacingItemDecoration
import app.resources.DimenIds

class RecyclerListView(
    context: Context,
    private val liveData: LiveData<out List<Any?>>,
    private val recyclerAdapter: RecyclerListAdapter<Any?, *>,
    private val recyclerItemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator().apply {
      /**
       * Changed items are rebound in place rather than cross-faded.
       */
      supportsChangeAnimations = false
    },
    private val itemDecoration: RecyclerView.ItemDecoration = SpacingItemDecoration(
      context.resources.getDimensionPixelSize(DimenIds.listItemSpacing)
    ),
    private val recyclerViewAdapter: (RecyclerView) -> Unit = {}
) : FrameLayout(context) {
  private lateinit var lifecycleObserver: AttachedLifecycleOwner

  private val binding = HeaderListBinding.inflate(
    context.layoutInflater,
    this,
    true
  )

  init {
    binding.list.apply {
      setHasFixedSize(true)
      // The hook runs before the decoration, adapter and animator are set, so an adapter or
      // animator it sets is replaced by the lines below.
      recyclerViewAdapter(this)
      addItemDecoration(itemDecoration)
      setAdapter(recyclerAdapter)
      setItemAnimator(recyclerItemAnimator)
    }
  }

  private fun updateItems(items: List<Any?>) {
    // Animate only when switching between the list and the empty state
    if ((binding.list.visibility == View.VISIBLE).xor(items.isNotEmpty())) {
      beginDelayedTransitionGroup(false)
    }

    binding.list.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
    binding.header.root.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
    recyclerAdapter.items = items
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // lifecycleObserver is started in onAttachedToWindow and destroyed in onDetachedFromWindow, so
    // delivery follows attachment; a destroyed owner cannot start again, so a view put back (a
    // fragment transition reversed by back) observes through a new one.
    lifecycleObserver = AttachedLifecycleOwner()
    // LiveData holds back delivery until the owner is started, so the current value reaches
    // updateItems on the start() call below.
    liveData.observe(lifecycleObserver) { onItemsChanged(this, it) }
    lifecycleObserver.start()
  }

  override fun onDetachedFromWindow() {
    // Destroying the owner makes LiveData drop this observer, so a detached view gets no more
    // updates.
    lifecycleObserver.destroy()
    super.onDetachedFromWindow()
  }

  fun getEmptyMessage(): CharSequence {
    return binding.header.emptyMessage.text
  }

  fun setEmptyImage(@DrawableRes res: Int) {
    binding.header.emptyImage.setImageResource(res)
  }

  fun setEmptyMessage(message: CharSequence) {
    binding.header.emptyMessage.text = message
  }

  companion object {
    private fun onItemsChanged(instance: RecyclerListView, items: List<Any?>) {
      instance.updateItems(items)
    }
  }
}
