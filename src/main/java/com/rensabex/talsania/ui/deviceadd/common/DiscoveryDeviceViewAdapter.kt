/*
 * Adapts a list of DeviceListItem to a RecyclerView. It hands view-type choice and holder creation
 * to a ViewTypeProvider and binds each holder to the item at its position. Diffing treats items as
 * the same when isSameItem says so, and treats their contents as unchanged when they are equal.
 */
package com.rensabex.talsania.ui.deviceadd.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import app.model2.DeviceListItem
import lists.BindableViewHolder
import lists.ViewTypeProvider

class DiscoveryDeviceViewAdapter(private val controller: ViewTypeProvider) :
    RecyclerListAdapter<DeviceListItem, BindableViewHolder>(areItemsTheSame = { s1, s2 -> s1.isSameItem(s2) },
        areContentsTheSame = { s1, s2 ->
            s1 == s2
        }
    ) {
    // Reads from the current items list, so the position must be valid for the list the adapter
    // holds now.
    fun bindHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindableViewHolder {
        return controller.createViewHolderFor(parent, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The provider maps each item to a view type. Banner and device rows then get different
        // holders from the same provider in onCreateViewHolder.
        return controller.getItemViewType(items[position])
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        bindHolder(
            holder as BindableViewHolder, position
        )
    }


}
