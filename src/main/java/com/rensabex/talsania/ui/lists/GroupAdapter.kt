/*
 * Binds selectable DeviceGroup items to item_group cards showing name and device count, and routes
 * click, long click and options click to the three callbacks. Rows count as the same item when
 * group ids match, while full equality of the Selectable decides contents, so a change in
 * selection alone rebinds the row. Selection is shown only through the card's selected state.
 */
package com.rensabex.talsania.ui.lists

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ui.models.DeviceGroup
import app.model2.Selectable
import kotlinx.android.synthetic.main.item_group.view.*

class GroupAdapter(
    val onClick: (DeviceGroup) -> Unit,
    val onLongClick: (DeviceGroup) -> Unit,
    val onOptionsClick: (DeviceGroup) -> Unit
) : RecyclerListAdapter<Selectable<DeviceGroup>, GroupAdapter.GroupViewHolder>(
    areItemsTheSame = { g1, g2 -> g1.item.id == g2.item.id },
    areContentsTheSame = { g1, g2 -> g1 == g2 }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(parent.inflate(R.layout.item_group, false))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(selectable: Selectable<DeviceGroup>) {
            // The group label lets this@group mean the DeviceGroup inside the nested itemView
            // scope.
            with(selectable.item) group@{
                with(itemView) {
                    lblGroupName.text = name
                    lblDeviceCount.text = context.getString(R.string.device_count, deviceCount)
                    setOnClickListener { onClick.invoke(this@group) }
                    // Returning true consumes the long press so a click is not delivered as well.
                    setOnLongClickListener { onLongClick.invoke(this@group); true }
                    btnOptions.setOnClickListener { onOptionsClick.invoke(this@group) }
                    viewCard.isSelected = selectable.isSelected
                }
            }
        }
    }
}
