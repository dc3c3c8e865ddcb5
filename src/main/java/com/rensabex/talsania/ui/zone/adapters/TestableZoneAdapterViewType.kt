/*
 * Binds the expandable zone rows in a list. The view type claims only children that carry a zone
 * and are also expandable items, inflates a container layout for them, and each holder fills in
 * the name, device count, arrow, action icons, slider and switch from the zone. User actions leave
 * only through the constructor callbacks, and Configuration decides test mode, options visibility
 * and the device count. Each holder remembers the zone it last bound, so rebinding the same zone
 * animates the arrow while a recycled holder snaps it into place.
 */
package com.rensabex.talsania.ui.zone.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.inflate
import com.rensabex.talsania.ext.setVisible
import com.rensabex.talsania.ui.common.withMax
import com.rensabex.talsania.ui.lists.ExpandableItemViewType
import com.rensabex.talsania.ui.lists.expandable.Child
import com.rensabex.talsania.ui.lists.expandable.ExpandableItem
import com.rensabex.talsania.ui.models.ZoneDetails
import com.rensabex.talsania.ui.models.ZoneItem
import com.rensabex.talsania.ui.models.ZoneType
import com.rensabex.talsania.ui.models.ZoneUiModel
import com.rensabex.talsania.ui.shared.SpecialSeekBarListener

/**
 * Adapter definition for the zone list. Each zone provides a header with basic information about
 * the zone, represented by the [ZoneDetails] of the [ZoneUiModel].
 */
class TestableZoneAdapterViewType(
    private val configuration: Configuration = Configuration(),
    private val onExpand: (ZoneUiModel) -> Unit,
    private val onCollapse: (ZoneUiModel) -> Unit,
    private val onOptionsClick: (ZoneUiModel) -> Unit,
    private val onConfigurationClick: (ZoneUiModel) -> Unit,
    private val onToggleChanged: (ZoneUiModel, Boolean) -> Unit = { _, _ -> },
    private val onSliderChanged: (ZoneUiModel, Int) -> Unit = { _, _ -> }
) : ExpandableItemViewType<Child<ZoneItem>> {

  /** Configuration for the adapter. */
  data class Configuration(
    /** If false, the item is never in the testing mode. */
    val isTestModeAllowed: Boolean = true,
    /** Based on the zone, if the three dots options should be displayed. Defaults to true when
     * any group item is enabled. */
    val areOptionsAllowed: (ZoneUiModel) -> Boolean = { it.groupItems.any { group -> group.isEnabled } },
    /** Provides the device count shown for a zone. */
    val deviceCountAction: (ZoneDetails) -> Int = { it.deviceCount }
  )

  // Both checks must pass, because bind later requires a Zone payload and reads the expanded state
  // through ExpandableItem.
  override fun isZoneItem(item: Child<ZoneItem>) =
      item.data is ZoneItem.Zone && item is ExpandableItem

  // The layout is inflated without attaching it to the parent, which is what a recycled list row
  // needs.
  override fun onCreateViewHolder(parent: ViewGroup): ExpandableItemViewType.ListViewHolder<Child<ZoneItem>> =
      ViewHolder(parent.inflate(R.layout.item_zone_container, false))

  private inner class ViewHolder(view: View) : ExpandableItemViewType.ListViewHolder<Child<ZoneItem>>(view) {
    // This is null until the first bind. It decides whether the arrow animates and whether the
    // overlay is reset.
    private var lastZone: ZoneUiModel? = null

    override fun bind(item: Child<ZoneItem>) {
      // Binding any other payload throws here, and isZoneItem filters such items out beforehand.
      require(item.data is ZoneItem.Zone)

      val uiZone = (item.data as ZoneItem.Zone).zoneUiModel
      // Test mode needs both flags, so with isTestModeAllowed false no zone ever shows the slider
      // or switch.
      val shouldBehaveAsTestableZone = uiZone.isTestable && configuration.isTestModeAllowed
      require(item is ExpandableItem)
      val isExpandable = item

      // UI updates based on changes to the underlying zone's model.
      val zone = uiZone.zone
      // A null name on an UNZONED zone falls back to the string resource, while a user-created
      // zone with no name gets null text.
      itemView.findViewById<TextView>(R.id.lblZoneName).text = zone.name
          ?: when (zone.type) {
            ZoneType.UNZONED -> itemView.context.getString(R.string.unzoned_devices)
            ZoneType.CREATED_BY_USER -> null
          }

      itemView.findViewById<TextView>(R.id.lblDeviceCount).text =
          itemView.context.getString(R.string.device_count, configuration.deviceCountAction(zone))

      // Animate the arrow only when the same zone is bound again; otherwise set it directly.
      lastZone?.also {
        if (it.zone.id != zone.id) {
          // The holder was recycled for a different zone, so the arrow jumps straight to 0° when
          // collapsed or 180° when expanded.
          itemView.findViewById<ImageView>(R.id.icExpandCollapse).rotation =
              if (!isExpandable.isExpanded) 0f else 180f
        } else {
          itemView.findViewById<ImageView>(R.id.icExpandCollapse)
              .animate()
              .rotation(if (!isExpandable.isExpanded) 0f else 180f)
        }
      } ?: run {
        itemView.findViewById<ImageView>(R.id.icExpandCollapse).rotation =
            if (!isExpandable.isExpanded) 0f else 180f
      }

      // User actions
      itemView.findViewById<ConstraintLayout>(R.id.zoneHeader).setOnClickListener {
        // The expanded state is read when the click happens, not when the row is bound.
        if (isExpandable.isExpanded) {
          onCollapse(uiZone)
        } else {
          onExpand(uiZone)
        }
      }

      itemView.findViewById<ImageView>(R.id.icConfiguration).apply {
        // The configuration icon appears only for user-created zones that are not in test mode.
        visibility = if (zone.type == ZoneType.CREATED_BY_USER && !shouldBehaveAsTestableZone) {
          View.VISIBLE
        } else {
          View.GONE
        }
        setOnClickListener { onConfigurationClick(uiZone) }
      }

      itemView.findViewById<ImageView>(R.id.icMoreActions).apply {
        visibility =
            if (configuration.areOptionsAllowed(uiZone)) View.VISIBLE
            else View.GONE

        setOnClickListener { onOptionsClick(uiZone) }
      }

      // Reset the overlay when the testable state differs from the previously bound zone.
      if (lastZone == null || lastZone!!.isTestable != shouldBehaveAsTestableZone) {
        // On the first bind lastZone is null, so this always runs then.
        itemView.findViewById<FrameLayout>(R.id.layoutOverlay)?.setVisible()
      }

      itemView.findViewById<AppCompatSeekBar>(R.id.seekBar).apply {
        // The listener is detached first, so setting the progress below is not reported through
        // the previous zone's listener.
        setOnSeekBarChangeListener(null)
        // The progress is clamped to the maximum, so a sliderValue of 150 with a sliderMax of 100
        // shows as 100.
        progress = zone.sliderValue.coerceAtMost(zone.sliderMax)
        setOnSeekBarChangeListener(
            SpecialSeekBarListener({ value, _ ->
              onSliderChanged(uiZone, value)
            }).withMax(zone.sliderMax))
        visibility =
            if (shouldBehaveAsTestableZone) View.VISIBLE else View.GONE
      }

      itemView.findViewById<SwitchCompat>(R.id.switchToggle).apply {
        // The switch gets the same treatment, because setting isChecked fires the checked-change
        // listener.
        setOnCheckedChangeListener(null)
        isChecked = zone.isEnabled
        // The new listener captures this bind's uiZone, so a toggle always reports the zone
        // currently shown.
        setOnCheckedChangeListener { _, isChecked -> onToggleChanged(uiZone, isChecked) }
        visibility =
            if (shouldBehaveAsTestableZone) View.VISIBLE
            else View.GONE
      }

      // This is stored last, so every check above compares against the previously bound zone.
      lastZone = uiZone
    }
  }
}
