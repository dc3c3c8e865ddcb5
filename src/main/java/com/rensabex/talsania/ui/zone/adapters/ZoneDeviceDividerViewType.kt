/*
 * Binds divider rows in an expandable zone list, choosing the icon from the device kind fixed at
 * construction and the label from that kind plus the item's isOtherZone flag. One instance
 * therefore serves only lights or only sensors.
 */
package com.rensabex.talsania.ui.zone.adapters

import android.view.View
import android.view.ViewGroup
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ui.lists.ExpandableItemViewType
import com.rensabex.talsania.ui.lists.expandable.Child
import com.rensabex.talsania.ui.models.ZoneItem
import kotlinx.android.synthetic.main.item_zone_devices_divider.view.*

class ZoneDeviceDividerViewType(private val devicesForDivide: DevicesForDivide) :
    ExpandableItemViewType<Child<ZoneItem>> {
    // Fixed per instance; selects both the divider icon and which pair of labels is used.
    enum class DevicesForDivide {
        LIGHTS, SENSORS
    }

    override fun createViewHolder(parent: ViewGroup): ExpandableItemViewType.ListViewHolder<Child<ZoneItem>> =
        DividerViewHolder(
            parent.inflate(R.layout.item_zone_devices_divider, false)
        )

    // Accepts every DividerItem; the device kind is not checked here, so it comes only from the
    // constructor.
    override fun isForItem(item: Child<ZoneItem>): Boolean =
        item.item is ZoneItem.DividerItem

    private inner class DividerViewHolder(itemView: View) :
        ExpandableItemViewType.ListViewHolder<Child<ZoneItem>>(itemView) {
        override fun bind(item: Child<ZoneItem>) {
            require(item.item is ZoneItem.DividerItem)
            val isOtherZone = item.item.isOtherZone

            itemView.dividerIV.setImageResource(
                when (devicesForDivide) {
                    DevicesForDivide.LIGHTS -> R.drawable.ic_bulb_24
                    DevicesForDivide.SENSORS -> R.drawable.ic_sensor_24
                }
            )

            // Four outcomes: isOtherZone true with SENSORS gives other_zone_sensors, false with
            // LIGHTS gives other_group_lights, and likewise for the other two.
            itemView.dividerTV.text = if (isOtherZone) {
                when (devicesForDivide) {
                    DevicesForDivide.LIGHTS -> itemView.context.getString(R.string.other_zone_lights)
                    DevicesForDivide.SENSORS -> itemView.context.getString(R.string.other_zone_sensors)
                }
            } else {
                when (devicesForDivide) {
                    DevicesForDivide.LIGHTS -> itemView.context.getString(R.string.other_group_lights)
                    DevicesForDivide.SENSORS -> itemView.context.getString(R.string.other_group_sensors)
                }
            }
        }
    }
}
