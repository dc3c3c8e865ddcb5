/*
 * Shows cloud sync categories as an outer list where each category row holds a nested list of
 * project rows, and each project row offers up to two checkbox actions. The outer adapter owns the
 * row view pool, the checked-items list and the chosen-action map, and every nested adapter shares
 * them. Binding a project row adds its preset action to the checked list unless the user has
 * already picked one for that project. Clicking an option records the choice, updates the checked
 * list and passes the whole list to the listener. Clicking the row icon reports the project's
 * ResourceId instead.
 */
package com.rensabex.talsania.ui.cloudsync.syncall

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxRowBinding
import app.binding.TitledListBinding
import app.model3.ResourceId
import app.extensions2.layoutInflater
import app.extensions.setStartDrawableRes
import app.model2.CloudSyncCategory
import app.model2.CloudSyncItem
import com.rensabex.talsania.R
import bindings.getString
import app.util3.plusThird
import app.util3.toPair
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.models.CloudSyncAction
import lists.SpacingItemDecoration

class CloudSyncAllAdapter : RecyclerListAdapter<CloudSyncCategory, RecyclerView.ViewHolder>() {

    /**
     * One pool is given to every nested list, so project rows scrolled out of one category can be
     * reused by another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * The same list instance goes to every nested adapter and to onCheckedItemsChanged, so the
     * listener receives the live list, which later clicks and binds keep changing.
     */
    private val checkedItems = arrayListOf<CloudSyncItem>()
    /** Action last chosen per project type, so a rebound row keeps showing it. */
    private val chosenActions = hashMapOf<Any?, CloudSyncAction>()

    /**
     * When this is null, clicks still update the selection but nothing is reported.
     */
    var listener: CloudSyncListener? = null

    interface CloudSyncListener {
        fun onSyncItemSelected(localId: ResourceId)
        fun onCheckedItemsChanged(checkedItems: ArrayList<CloudSyncItem>)
    }

    /**
     * It is inner so it can read the outer adapter's chosenActions and listener.
     */
    private inner class CloudSyncItemAdapter(
        private val checkedItems: ArrayList<CloudSyncItem>
    ) : RecyclerListAdapter<CloudSyncItem, RecyclerView.ViewHolder>() {

        inner class ViewHolder(private val binding: CheckBoxRowBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: CloudSyncItem) {
                with(binding) {
                    // Keep a single checked entry per project
                    val selectedAction = chosenActions[data.syncableProject.item] ?: data.selectedAction
                    // Seeding only happens before any choice is stored. For example, a preset
                    // DOWNLOAD with no entry in chosenActions puts this item in checkedItems on
                    // every bind. Once the user unchecks it, NONE is stored and the row is no
                    // longer re-added.
                    if (chosenActions[data.syncableProject.item] == null && data.selectedAction != CloudSyncAction.NONE) {
                        checkedItems.removeAll { it.syncableProject.item == data.syncableProject.item }
                        checkedItems.add(data)
                    }
                    // Options follow the order of cloudSyncActions with NONE dropped, and only the
                    // first two are shown. A list of [NONE, UPLOAD] therefore shows UPLOAD as
                    // option 1.
                    val options = binding.root.context.let {
                        createOptions(it, data)
                    }
                    val option1 = options.firstOrNull()
                    val option2 = options.getOrNull(1)
                    binding.cloudSyncOption1.isVisible = option1 != null
                    binding.cloudSyncOption2.isVisible = option2 != null

                    // NONE never appears among the options, so a selected action of NONE leaves
                    // both boxes unchecked.
                    binding.cloudSyncOption1.isChecked = selectedAction == option1?.second
                    binding.cloudSyncOption2.isChecked = selectedAction == option2?.second
                    // Passing 0 removes any icon left over from an earlier bind of this recycled
                    // view.
                    binding.cloudSyncOption1.setCompoundDrawablesWithIntrinsicBounds(
                        option1?.third ?: 0,
                        0, 0, 0
                    )
                    binding.cloudSyncOption2.setCompoundDrawablesWithIntrinsicBounds(
                        option2?.third ?: 0,
                        0, 0, 0
                    )
                    binding.label.text = data.syncableProject.title
                    binding.cloudSyncOption1.text = option1?.first
                    binding.cloudSyncOption2.text = option2?.first
                    itemView.contentDescription = data.syncableProject.title
                    // When the box is unchecked, the label reads title, then the unchecked string,
                    // then the option text. When checked, it reads just title and option text.
                    binding.cloudSyncOption1.contentDescription = when {
                        binding.cloudSyncOption1.isChecked -> {
                            data.syncableProject.title + " " + binding.cloudSyncOption1.text
                        }
                        else -> {
                            data.syncableProject.title + " " +
                                    binding.getString(R.string.checked_is_unchecked) + " " +
                                    binding.cloudSyncOption1.text
                        }
                    }
                    binding.cloudSyncOption2.contentDescription = when {
                        binding.cloudSyncOption2.isChecked -> {
                            data.syncableProject.title + " " + binding.cloudSyncOption2.text
                        }
                        else -> {
                            data.syncableProject.title + " " +
                                    binding.getString(R.string.checked_is_unchecked) + " " +
                                    binding.cloudSyncOption2.text
                        }
                    }

                    // Listeners are replaced on every bind so they capture this row's current data
                    // and option, not a recycled row's.
                    binding.cloudSyncOption1.setOnClickListener { view ->
                        onOption1Clicked(
                            this@CloudSyncItemAdapter, binding, data, option1, view
                        )
                    }
                    binding.cloudSyncOption2.setOnClickListener { view ->
                        onOption2Clicked(
                            this@CloudSyncItemAdapter, binding, data, option2, view
                        )
                    }
                    binding.icon.setOnClickListener { view ->
                        onSyncClicked(
                            this@CloudSyncAllAdapter, data, view
                        )
                    }
                }
            }

            private fun onSyncClicked(
                allAdapter: CloudSyncAllAdapter, data: CloudSyncItem, view: View
            ) {
                // The remote localId is preferred, with the local one as fallback. At least one
                // must be present, because !! throws if both are null.
                allAdapter.listener?.onSyncItemSelected(
                    data.syncableProject.remote?.localId
                        ?: data.syncableProject.local?.localId!!
                )
            }

            private fun onOption1Clicked(
                adapter: CloudSyncItemAdapter,
                binding: CheckBoxRowBinding,
                data: CloudSyncItem,
                option1: Triple<String, CloudSyncAction, Int?>?,
                view: View
            ) {

                // The clicked box is passed first. A missing option maps to NONE.
                adapter.updateSelection(
                    binding.cloudSyncOption1,
                    binding.cloudSyncOption2,
                    data,
                    option1?.second ?: CloudSyncAction.NONE
                )
            }

            private fun onOption2Clicked(
                adapter: CloudSyncItemAdapter,
                binding: CheckBoxRowBinding,
                data: CloudSyncItem,
                option2: Triple<String, CloudSyncAction, Int?>?,
                view: View
            ) {

                // Same as option 1 with the roles swapped, so the second box can clear the first.
                adapter.updateSelection(
                    binding.cloudSyncOption2,
                    binding.cloudSyncOption1,
                    data,
                    option2?.second ?: CloudSyncAction.NONE
                )
            }
        }

        // Icons are only shown when more than one action is offered
        private fun createOptions(
            context: Context,
            item: CloudSyncItem
        ) = item.cloudSyncActions
            .mapNotNull { action ->
                when (action) {
                    // Each option is a Triple of label, action and optional drawable resource, in
                    // that order.
                    CloudSyncAction.UPLOAD -> context.getString(R.string.upload_to_cloud)
                        .toPair(CloudSyncAction.UPLOAD)
                        .plusThird(
                            item.cloudSyncActions.size.let {
                                if (it > 1) R.drawable.ic_project else null
                            }
                        )
                    CloudSyncAction.DOWNLOAD -> context.getString(R.string.download_from_cloud)
                        .toPair(CloudSyncAction.DOWNLOAD)
                        .plusThird(
                            item.cloudSyncActions.size.let {
                                if (it > 1) R.drawable.ic_cloud_download else null
                            }
                        )
                    // A local removal gets no icon, whatever the number of actions.
                    CloudSyncAction.REMOVE_LOCALLY -> context.getString(R.string.remove_local_project)
                        .toPair(CloudSyncAction.REMOVE_LOCALLY)
                        .plusThird(null as Int?)
                    CloudSyncAction.NONE -> null
                }
            }

        /**
         * A CheckBox toggles its own state before its click listener runs, so
         * selectedOption.isChecked already holds the new state here. For example, if option 1 is
         * checked and the user taps option 2, option 1 is cleared and option 2's action is stored.
         * Tapping a checked option 1 stores NONE.
         */
        private fun updateSelection(
            selectedOption: CheckBox,
            unselectedOption: CheckBox,
            item: CloudSyncItem,
            action: CloudSyncAction
        ) {
            if (selectedOption.isChecked) {
                unselectedOption.isChecked = false
            }
            val selectedAction = when {
                selectedOption.isChecked -> action
                else -> CloudSyncAction.NONE
            }
            // NONE is stored as well, so a later rebind does not re-seed the preset action for
            // this project.
            chosenActions[item.syncableProject.item] = selectedAction
            // A new item is built with the chosen action, so the shared list holds the current
            // choice and not the preset from the bound data.
            isCheckedAction(
                selectedOption.isChecked,
                CloudSyncItem(item.syncableProject, item.cloudSyncActions, selectedAction)
            )
        }

        /**
         * Any earlier entry for the same project is always removed first, so the list holds at
         * most one entry per project. The listener is notified on every call, even when nothing
         * changed.
         */
        private fun isCheckedAction(checked: Boolean, item: CloudSyncItem) {
            if (checked) {
                checkedItems.removeAll { it.syncableProject.item == item.syncableProject.item }
                checkedItems.add(item)
            } else {
                checkedItems.removeAll { it.syncableProject.item == item.syncableProject.item }
            }
            listener?.onCheckedItemsChanged(checkedItems)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {

            val inflater = parent.layoutInflater
            // attachToParent is false because the RecyclerView adds the row view itself.
            val binding = CheckBoxRowBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            bindItem(holder as ViewHolder, position)

        private fun bindItem(holder: ViewHolder, position: Int) {
            // The cast assumes every item in this nested list is a CloudSyncItem.
            holder.bind(items.get(position) as CloudSyncItem)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Each category row keeps its own nested adapter, but all of them write to the outer adapter's
     * shared checked list.
     */
    inner class CategoryViewHolder(private val binding: TitledListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val itemAdapter = CloudSyncItemAdapter(checkedItems)

        init {
            with(binding.listCloudSyncItems) {
                setRecycledViewPool(recycledViewPool)
                layoutManager = LinearLayoutManager(context)
                // Nested scrolling is turned off so the outer list handles scrolling and the inner
                // list scrolls along with it.
                isNestedScrollingEnabled = false
                itemAnimator = DefaultItemAnimator().also {
                    // Change animations are disabled, so a rebound project row updates in place
                    // with no cross-fade.
                    it.supportsChangeAnimations = false
                }
                addItemDecoration(
                    SpacingItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.cloud_sync_item_spacing)
                    )
                )
                adapter = itemAdapter
            }
        }

        fun bind(data: CloudSyncCategory) {
            // A category with no items hides both its title and its list.
            binding.lblCloudSyncCategoryName.isVisible = data.items.isNotEmpty()
            binding.listCloudSyncItems.isVisible = data.items.isNotEmpty()
            // A type with no string resource shows no title text.
            binding.lblCloudSyncCategoryName.text = data.type.stringRes?.let { binding.getString(it) }
            binding.lblCloudSyncCategoryName.setStartDrawableRes(data.type.iconRes)
            // When a recycled holder is handed a new category, the nested adapter's items are
            // replaced with that category's projects.
            itemAdapter.items = data.items
        }
    }

    /**
     * Every outer row uses the same view type and category layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = parent.layoutInflater
        val binding = TitledListBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindHolder(holder as CategoryViewHolder, position)

    private fun bindHolder(holder: CategoryViewHolder, position: Int) {
        // The cast assumes every outer item is a CloudSyncCategory.
        holder.bind(items[position] as CloudSyncCategory)
    }
}
