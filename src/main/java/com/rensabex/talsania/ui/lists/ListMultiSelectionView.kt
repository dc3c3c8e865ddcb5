/*
 * Shows a checkable list under a select-all row and reports selection changes through two
 * callbacks. Items arrive from a LiveData that is observed only while the view is attached. Each
 * emission replaces the adapter list, which diffs the rows and resets the adapter's record of
 * checked items, and then recomputes the select-all box. Toggling select all reports every enabled
 * item or none, toggling a row reports the adapter's running selection, and clicking a row body
 * reports that single item.
 */
package com.rensabex.talsania.ui.lists

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckItemBinding
import app.binding.CheckableRowBinding
import lists.SpacingItemDecoration
import app.extensions2.layoutInflater
import app.model2.CheckableItem
import app.model2.Item
import app.model2.Titled
import app.ui.slider.AttachedLifecycleOwner
import com.google.android.material.checkbox.MaterialCheckBox
import com.rensabex.talsania.R

/**
 * onCheckedChanged receives the whole checked list after any checkbox change. onSelectionChange
 * receives only the item whose row body was clicked.
 */
class ListMultiSelectionView<T>(
    context: Context,
    lights: LiveData<List<CheckableItem<T>>>,
    private val onCheckedChanged: (List<CheckableItem<T>>) -> Unit,
    private val onSelectionChange: (CheckableItem<T>) -> Unit,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = CheckableRowBinding.inflate(context.layoutInflater, this)
    /**
     * This value is read on each emission, so set it before attaching or before the next list
     * arrives. It decides whether select all stays enabled when nothing is checked, and which
     * title the row shows.
     */
    var listSelectionType = ListSelectionType.DEFAULT

    // A destroyed owner cannot start again, so a view put back (a fragment transition reversed by
    // back) observes through a new owner on each attach, destroyed on detach.
    private val observeItems: (AttachedLifecycleOwner) -> Unit
    /**
     * The owner is replaced on every attach; as a lateinit it exists only after the first
     * onAttachedToWindow.
     */
    private lateinit var owner: AttachedLifecycleOwner

    init {
        with(binding.list) {
            adapter = Adapter()
            layoutManager = LinearLayoutManager(context)
            // With change animations off, a row whose checked state changes is rebound in place
            // instead of cross-fading between two holders.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.list_item_spacing
                    )
                )
            )
        }
        // This only builds the observer; onAttachedToWindow registers it against each new owner.
        observeItems = { owner ->
                lights.observe(owner) { items ->
                    with(binding) {
                        ((list.adapter as? ListMultiSelectionView<T>.Adapter) ?: throw IllegalArgumentException(
                            "Adapter is not of type ${Adapter::class.java}, but ${(list.adapter)?.javaClass}"
                        )).items = items
                        checkBox.apply {
                            // Removing the listener first stops the programmatic update below from
                            // firing notifySelection and echoing a selection back to the caller.
                            setOnCheckedChangeListener(null)
                            // The isNotEmpty check keeps an empty list unchecked, because all()
                            // returns true on an empty list.
                            isChecked = items.isNotEmpty() && items.all { it.isChecked }
                            setSelectAllState(items)
                            setOnCheckedChangeListener { _, isChecked ->
                                notifySelection(isChecked)
                            }
                            visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                        }
                        containerSelectAll.visibility =
                            if (items.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is registered before start, so LiveData delivers the latest list as soon as
        // the owner becomes active.
        owner = AttachedLifecycleOwner().also(observeItems)
        owner.start()
    }

    override fun onDetachedFromWindow() {
        // Destroying the owner removes the observer, so a detached view receives no updates.
        owner.destroy()
        super.onDetachedFromWindow()
    }

    private fun setSelectAllState(items: List<CheckableItem<T>>) {
        val checkAllBox = binding.checkBox
        var state = MaterialCheckBox.STATE_UNCHECKED
        var anyChecked = false

        // Any checked item enables select all, and disabled items are ignored when deciding the
        // box state. For example, with two enabled items checked and one disabled item unchecked,
        // the box becomes checked. With one of two enabled items checked, it becomes
        // indeterminate.
        if (items.isNotEmpty() && !items.none { it.isChecked }) {
            anyChecked = true
            setSelectAllEnabled(true)
            if (items.filter { it.isEnabled }.all { it.isChecked }) {
                state = MaterialCheckBox.STATE_CHECKED
            } else {
                state = MaterialCheckBox.STATE_INDETERMINATE
            }
        }
        if (!anyChecked) {
            // With nothing checked, the selection type decides whether select all is enabled
            when (listSelectionType) {
                ListSelectionType.BLOCKED_MULTI_TYPE_SELECTION -> setSelectAllEnabled(false)
                ListSelectionType.DEFAULT -> setSelectAllEnabled(true)
            }
        }

        // The box stays unchecked only when no item at all is checked, whatever the selection
        // type.
        checkAllBox.setCheckedState(state)
        binding.title.setText(
            when (listSelectionType) {
                ListSelectionType.DEFAULT -> R.string.title_select_all
                ListSelectionType.BLOCKED_MULTI_TYPE_SELECTION -> R.string.select_all_devices
            }
        )
    }

    private fun setSelectAllEnabled(enabled: Boolean) {
        binding.title.isEnabled = enabled
        binding.checkBox.isEnabled = enabled
    }

    private fun notifySelection(isChecked: Boolean) {
        // Checking select all reports only the enabled items of the list the adapter currently
        // shows. Unchecking reports an empty list, so the caller treats every item, disabled ones
        // included, as unchecked.
        val items = when (isChecked) {
            true -> with(binding.list) {
                (adapter as? ListMultiSelectionView<T>.Adapter ?: throw IllegalArgumentException(
                    "Adapter is not of type ${Adapter::class.java}, but ${adapter?.javaClass}"
                ))
                    .items
                    .filter { it.isEnabled }
            }
            else -> listOf()
        }
        onCheckedChanged(items)
    }

    /**
     * Two rows count as the same item when the objects wrapped by Item are equal, so a change in
     * checked state diffs as a content change of one row rather than a remove plus an insert. Each
     * CheckableItem's item must be an Item, or the cast throws.
     */
    inner class Adapter : RecyclerListAdapter<CheckableItem<T>, Adapter.ViewHolder>(
        areItemsTheSame = { o, n ->
            (o.item as Item<*>).item == (n.item as Item<*>).item
        },
        areContentsTheSame = { o, n -> o == n }
    ) {

        // This list mirrors the checked rows: it is rebuilt from each new list and then edited by
        // row toggles between updates.
        private val selectedItems = ArrayList<CheckableItem<T>>()
        override fun dispatchListChange(oldList: List<CheckableItem<T>>, newList: List<CheckableItem<T>>) {
            super.dispatchListChange(oldList, newList)
            // The selection is rebuilt after super has dispatched the diff, so it always matches
            // the list just assigned.
            selectedItems.clear()
            selectedItems.addAll(
                newList.filter { it.isChecked }
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                CheckItemBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bind(items[position])

        inner class ViewHolder(private val binding: CheckItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(light: CheckableItem<T>) {
                binding.apply {
                    // The wrapped item must be Titled; its title feeds the visible text and both
                    // accessibility descriptions.
                    with((light.item as Titled).title) {
                        root.contentDescription = context.getString(R.string.item_list_description, this)
                        checkBox.contentDescription =
                            context.getString(R.string.item_selection_part_description, this)
                        titleText.text = this
                    }
                    checkBox.apply {
                        // A recycled holder still carries the previous item's listener, so that
                        // listener is removed before isChecked is set; otherwise the previous item
                        // would be reported as changed.
                        setOnCheckedChangeListener(null)
                        isChecked = light.isChecked
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked)
                                // Adding does not look for an existing entry, while removal drops
                                // every entry whose wrapped item matches.
                                selectedItems.add(light)
                            else
                                selectedItems.removeAll {
                                    (it.item as Item<*>).item == (light.item as Item<*>).item
                                }
                            // This passes the adapter's own list rather than a copy, so the caller
                            // sees later toggles and list updates unless it copies the list.
                            onCheckedChanged.invoke(selectedItems)
                        }
                    }

                    root.setOnClickListener {
                        onSelectionChange.invoke(light)
                    }
                    root.isSelected = light.isSelected

                    checkBox.isEnabled = light.isEnabled

                    // The subtitle is shown only on disabled rows.
                    lblSubtitle.visibility = if (light.isEnabled) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
