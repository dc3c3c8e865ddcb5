/*
 * Renders a daylight item as a panel that shows its calibration status, its name and a thumbnail
 * button, with a nested vertical list of that item's lights below. Each ViewHolder owns its own
 * DeviceListAdapter, built from the delegate's device callbacks. All holders from one delegate
 * share a single RecycledViewPool. bind casts the item and passes it to bindItem, so it must
 * receive a Child that wraps a SolnoTixItem, or the cast throws.
 */
package com.rensabex.talsania.ui.zone.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.ui.lists.expandable.Child
import databinding.RecyclerPanelBinding
import app.expandable.delegates.DeviceListAdapter
import app.extensions2.layoutInflater
import lists.BindableViewHolder
import lists.ListItemDelegate
import app.model2.SolnoTix2 as SolnoTix
import app.model2.Light2 as Light
import app.model2.TestableDevice
import app.model2.ZoneListItem
import app.resources.AppResourceIds
import app.resources.DimenIds
import format.getFormattedString

class ZoneDaylightAdapter(
    private val onSolnoTixOptionsClick: (SolnoTix) -> Unit,
    private val onToggleStateChange: (Light, Boolean) -> Unit = { _, _ -> },
    private val onClick: (Light) -> Unit = {},
    private val onLongClick: (Light) -> Unit = {},
    private val onOptionsClick: (TestableDevice) -> Unit,

) : ListItemDelegate {

    override fun createViewHolder(parent: ViewGroup): BindableViewHolder {
        val binding = RecyclerPanelBinding.inflate(parent.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    // Checking both the Child wrapper and the wrapped SolnoTixItem keeps the casts in bind from
    // failing, and every other item is rejected.
    override fun isViewType(item: Any) =
        item is Child && item.value is ZoneListItem.SolnoTixItem

    // This pool is created once per delegate and handed to every nested list, so device rows that
    // leave one panel can be reused by another.
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(private val binding: RecyclerPanelBinding) :
        BindableViewHolder(binding.root) {
        private val lightsAdapter = DeviceListAdapter(
            onToggleStateChange,
            onClick,
            onLongClick,
            onOptionsClick
        )

        init {
            binding.list.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(binding.root.context)
            // With splitting off, a multi-touch gesture cannot be spread across two device rows at
            // the same time.
            binding.list.isMotionEventSplittingEnabled = false
            binding.list.setRecycledViewPool(recycledViewPool)
            // Change animations are turned off so that rebinding a device row with new state
            // updates it in place.
            binding.list.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            binding.list.adapter = lightsAdapter
        }

        override fun bind(item: Any) {
            bindItem(item as Child)
        }

        fun bindItem(item: Child) {
            val daylight = (item.value as ZoneListItem.SolnoTixItem).solnoTix
            val lights = (item.value as ZoneListItem.SolnoTixItem).daylightAreasLights
            // A panel with no lights collapses completely, even though its texts are still bound
            // below.
            binding.root.visibility = if (lights.isNotEmpty()) View.VISIBLE else View.GONE

            if (daylight.isCalibrated) {
                binding.subtitle.setText(AppResourceIds.daylightCalibrated)
                binding.badge.setImageResource(DimenIds.iconCalibrated)
            } else {
                binding.subtitle.setText(AppResourceIds.daylightNotCalibrated)
                binding.badge.setImageResource(DimenIds.iconNotCalibrated)
            }

            // The subtitle and the badge share one formatted description, so both announce the
            // daylight name.
            val subtitleDescription =
                binding.getFormattedString(AppResourceIds.daylightStatusDescription, daylight.name)
            binding.subtitle.contentDescription = subtitleDescription
            binding.badge.contentDescription = subtitleDescription

            binding.lblSolnoTixName.text = daylight.name
            binding.lblSolnoTixName.contentDescription =
                binding.getFormattedString(AppResourceIds.solnoTixNameDescription, daylight.name)
            // A null or blank name hides the label, although its text and description were still
            // set from that name.
            binding.lblSolnoTixName.isVisible = !daylight.name.isNullOrBlank()

            // Attach devices
            lightsAdapter.setItems(lights)

            // The listener is set again on each bind, so it captures the current daylight and not
            // the one a recycled holder showed first.
            binding.thumbnail.setOnClickListener {
                onSolnoTixOptionsClick(daylight)
            }

            binding.thumbnail.contentDescription =
                binding.getFormattedString(AppResourceIds.solnoTixOptionsDescription, daylight.name)

        }
    }
}
