/*
 * Renders a daylight-zone row of an expandable zone list: a header with the zone's state, icon and
 * name above a nested list of its lights. Each ViewHolder owns a LightsAdapter that routes light
 * toggles, clicks, long clicks and options clicks to the constructor callbacks, and the header's
 * options icon reports the whole zone.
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
import com.rensabex.talsania.ui.models.Light
import app.model2.TestableDevice
import com.rensabex.talsania.ui.models.ZoneItem
import kotlinx.android.synthetic.main.item_zone_daylight.view.*

class ZoneDaylightLightsAdapterViewType(
    private val onDaylightZoneOptionsClick: (DaylightZone) -> Unit,
    private val onToggleStateChange: (Light, Boolean) -> Unit,
    private val onClick: (Light) -> Unit,
    private val onLongClick: (Light) -> Unit,
    private val onOptionsClick: (TestableDevice) -> Unit
) :
    ExpandableItemViewType<Child<ZoneItem>> {
    // Shared by every holder's nested RecyclerView, so light rows leaving one zone's list can be
    // reused by another zone's list instead of being inflated again.
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun createViewHolder(parent: ViewGroup): ExpandableItemViewType.ListViewHolder<Child<ZoneItem>> =
        ViewHolder(
            parent.inflate(R.layout.item_zone_daylight, false)
        )

    override fun isForItem(item: Child<ZoneItem>): Boolean =
        item.item is ZoneItem.DaylightZoneItem

    private inner class ViewHolder(view: View) :
        ExpandableItemViewType.ListViewHolder<Child<ZoneItem>>(view) {

        private val lightsAdapter = LightsAdapter(
            { light, value -> onToggleStateChange(light, value) },
            { light -> onClick(light) },
            { light -> onLongClick(light) },
            { testableDevice -> onOptionsClick(testableDevice) }
        )

        init {
            itemView.daylightZoneRV.layoutManager = LinearLayoutManager(itemView.context)
            // Keeps a multi-touch gesture from being split between two light rows.
            itemView.daylightZoneRV.setMotionEventSplittingEnabled(false)
            itemView.daylightZoneRV.setRecycledViewPool(recycledViewPool)
            itemView.daylightZoneRV.itemAnimator = DefaultItemAnimator().apply {
                // Change updates then rebind a row in place instead of cross-fading it.
                supportsChangeAnimations = false
            }
            itemView.daylightZoneRV.adapter = lightsAdapter
        }

        override fun bind(item: Child<ZoneItem>) {
            // Throws IllegalArgumentException on any other item kind; passing it smart-casts
            // item.item so its zone fields can be read.
            require(item.item is ZoneItem.DaylightZoneItem)
            val daylightZone = item.item.daylightZone

            require(item.item is ZoneItem.DaylightZoneItem)
            val daylightLights = item.item.lights

            // A zone with no lights keeps its adapter position but is set to GONE.
            itemView.isVisible = daylightLights.isNotEmpty()

            // Both branches set title and icon, so a recycled holder never keeps the previous
            // zone's state; inactive zones show the alert icon.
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

            lightsAdapter.setItems(daylightLights)

            // Replaced on each bind so it reports the currently bound zone, not one this holder
            // showed before recycling.
            itemView.daylightZoneOptionsIV.setOnClickListener {
                onDaylightZoneOptionsClick(
                    daylightZone
                )
            }
        }
    }
}
