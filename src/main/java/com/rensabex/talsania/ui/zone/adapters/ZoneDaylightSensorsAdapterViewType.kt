/*
 * Renders a daylight-zone row that lists the zone's sensors: a header with the zone's state, icon
 * and name over a nested vertical list fed by a per-holder SensorsAdapter. A sensor's options tap
 * goes to onSensorOptionsClick and the header's options icon to onDaylightZoneOptionsClick, and
 * every holder from one instance shares one recycled-view pool.
 */
package com.rensabex.talsania.ui.zone.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ui.lists.ExpandableItemViewType
import com.rensabex.talsania.ui.lists.expandable.Child
import com.rensabex.talsania.ui.models.DaylightZone
import com.rensabex.talsania.ui.models.Sensor
import com.rensabex.talsania.ui.models.ZoneItem
import kotlinx.android.synthetic.main.item_zone_daylight.view.*

class ZoneDaylightSensorsAdapterViewType(
    private val onDaylightZoneOptionsClick: (DaylightZone) -> Unit,
    private val onSensorOptionsClick: (Sensor) -> Unit
) :
    ExpandableItemViewType<Child<ZoneItem>> {
    // One pool for all nested sensor lists of this view type, so sensor rows can move between
    // zones' lists without being inflated again.
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun createViewHolder(parent: ViewGroup): ExpandableItemViewType.ListViewHolder<Child<ZoneItem>> =
        ViewHolder(
            parent.inflate(R.layout.item_zone_daylight, false)
        )

    override fun isForItem(item: Child<ZoneItem>): Boolean =
        item.item is ZoneItem.DaylightZoneItem

    private inner class ViewHolder(view: View) :
        ExpandableItemViewType.ListViewHolder<Child<ZoneItem>>(view) {

        private val sensorsAdapter =
            SensorsAdapter { sensor -> onSensorOptionsClick(sensor) }

        init {
            itemView.daylightZoneRV.layoutManager = LinearLayoutManager(itemView.context)
            // Multi-touch goes to the first touched sensor row only and is never split across
            // rows.
            itemView.daylightZoneRV.setMotionEventSplittingEnabled(false)
            itemView.daylightZoneRV.setRecycledViewPool(recycledViewPool)
            itemView.daylightZoneRV.itemAnimator = DefaultItemAnimator().apply {
                // Item changes in the sensor list rebind in place with no cross-fade.
                supportsChangeAnimations = false
            }
            itemView.daylightZoneRV.adapter = sensorsAdapter
        }

        override fun bind(item: Child<ZoneItem>) {
            // Fails with IllegalArgumentException unless the item is a DaylightZoneItem; the check
            // also smart-casts item.item.
            require(item.item is ZoneItem.DaylightZoneItem)
            val daylightZone = item.item.daylightZone

            require(item.item is ZoneItem.DaylightZoneItem)
            val daylightSensors = item.item.sensors

            // Hidden (GONE) when the zone has no sensors, even though the row still takes an
            // adapter position.
            itemView.isVisible = daylightSensors.isNotEmpty()

            // Active zones get the daylight title and icon, inactive ones the inactive title and
            // an alert icon; setting both every time clears an earlier binding.
            if (daylightZone.isActive) {
                itemView.daylightZoneTitleTV.text =
                    itemView.context.getString(R.string.daylight_area)
                itemView.daylightZoneIV.setImageResource(R.drawable.ic_light_daylight)
            } else {
                itemView.daylightZoneTitleTV.text =
                    itemView.context.getString(R.string.inactive_daylight_area)
                itemView.daylightZoneIV.setImageResource(R.drawable.ic_alert_fill)
            }

            itemView.daylightZoneNameTV.text = daylightZone.name

            sensorsAdapter.setItems(daylightSensors)

            // Reset on every bind so the click reports this item's zone.
            itemView.daylightZoneOptionsIV.setOnClickListener {
                onDaylightZoneOptionsClick(
                    daylightZone
                )
            }
        }
    }
}
