/*
 * Binds the expandable zone header rows of a list: each row shows a zone's name, a device count,
 * an expand arrow and icons for configuration and options, plus a slider and a toggle in test
 * mode. The ViewHolder reads the zone from the Child item, sets every view on each bind, and
 * routes clicks, slider moves and toggle changes to the constructor callbacks. It remembers the
 * last zone it bound, so it can animate the arrow and the slider container only when the same row
 * is shown again or its mode changes. The Configuration decides which page's title string is used,
 * how devices are counted and whether options and test mode are offered.
 */
package com.rensabex.talsania.ui.zone.adapters

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rensabex.talsania.ui.group.details.Page
import com.rensabex.talsania.ui.lists.expandable.Child
import com.rensabex.talsania.ui.lists.expandable.ExpandableGroup
import com.rensabex.talsania.ui.models.ZoneType
import com.rensabex.talsania.ui.shared.SpecialSeekBarListener
import databinding.SettingsRowBinding
import app.extensions2.beginDelayedTransitionGroup
import app.extensions2.layoutInflater
import lists.BindableViewHolder
import lists.ListItemDelegate
import app.model2.TestableZone
import app.model2.ZoneListItem
import app.model2.ZoneSummary
import app.resources.AppResourceIds
import app.resources.StringResourceIds
import widgets.asSliderListenerWithMin
import bindings.getQuantityString
import util.toProgress

class TestableZoneAdapter(
  private val configuration: Configuration = Configuration(),
  private val onExpand: (TestableZone) -> Unit,
  private val onCollapse: (TestableZone) -> Unit,
  private val onOptionsClick: (TestableZone) -> Unit,
  private val onConfigurationClick: (TestableZone) -> Unit,
  private val onToggleChanged: (TestableZone, Boolean) -> Unit = { _, _ -> },
  private val onSliderChanged: (TestableZone, Int) -> Unit = { _, _ -> },
) : ListItemDelegate {

  companion object

  data class Configuration(
    val isTestModeAllowed: Boolean = true,
    val areOptionsAllowed: (TestableZone) -> Boolean = { it.options.any { it.lights } },
    val deviceCountAction: (ZoneSummary) -> Int = { it.lightCount },
    val page: Page = Page.LIGHTS,
  )

  override fun createViewHolder(parent: ViewGroup): BindableViewHolder =
    SettingsRowBinding
      .inflate(parent.layoutInflater, parent, false)
      .let(::ViewHolder)

  // A row matches only if the item is both a Child holding a ZoneItem and an ExpandableGroup,
  // which is what bindChild relies on when it casts.
  override fun isViewType(item: Any): Boolean =
    item is Child && item.value is ZoneListItem.ZoneItem && item is ExpandableGroup

  // Pages other than the three listed fall back to the default title string.
  private fun resolvePageTitleRes(): Int =
    when (configuration.page) {
      Page.LIGHTS -> StringResourceIds.pageTitleLights
      Page.SWITCHES -> StringResourceIds.pageTitleSwitches
      Page.SENSORS -> StringResourceIds.pageTitleSensors
      else -> StringResourceIds.pageTitleDefault
    }

  @Suppress("MemberVisibilityCanBePrivate")
  private inner class ViewHolder(
    private val binding: SettingsRowBinding,
  ) : BindableViewHolder(binding.root) {

    /**
     * The zone from the previous bind of this holder; it is null until the first bind.
     */
    private var boundZone: TestableZone? = null

    override fun bind(item: Any) = bindChild(item as Child)

    fun bindChild(item: Child) {

      val testableZone = (item.value as ZoneListItem.ZoneItem).testableZone
      // Test-mode controls appear only when the zone is in test mode and the configuration allows
      // it.
      val showExtendedUi = testableZone.isInTestMode && configuration.isTestModeAllowed
      val group = when (item) {
        is ExpandableGroup -> item
        else -> throw IllegalArgumentException("Failed requirement.")
      }

      val zone = testableZone.zone

      // A named zone shows its name; an unnamed unzoned entry shows the unzoned label, and an
      // unnamed user zone shows no subtitle.
      val subtitle = zone.name
        ?: when (zone.type) {
          ZoneType.CREATED_BY_USER -> null
          ZoneType.UNZONED -> binding.root.context.getString(AppResourceIds.unzonedName)
        }
      binding.subtitleText.text = subtitle

      val deviceCount = configuration.deviceCountAction(zone)
      // The count is passed both as the plural quantity and as the format argument, so for example
      // 3 picks the "other" form and fills in 3.
      binding.titleText.text = binding.getQuantityString(
        resolvePageTitleRes(),
        deviceCount,
        deviceCount,
      )

      updateExpandArrow(binding, zone, group)
      bindRowClick(binding, group, testableZone)
      bindConfigButton(binding, zone, showExtendedUi, testableZone)
      bindOptionsButton(binding, testableZone)

      // The transition runs when the new extended state differs from the previous zone's test
      // mode, and also on the first bind, because a null value never equals a Boolean.
      if (boundZone?.isInTestMode != showExtendedUi) {
        binding.sliderContainer.beginDelayedTransitionGroup()
      }

      setupSlider(binding, zone, testableZone, showExtendedUi)
      bindToggle(binding, zone, testableZone, showExtendedUi)
      bindContentDescriptions(binding, zone, deviceCount)

      boundZone = testableZone
    }

    private fun updateExpandArrow(
      binding: SettingsRowBinding,
      zone: ZoneSummary,
      group: ExpandableGroup,
    ) {
      // The arrow animates only when this holder is rebound to the same zone id; a recycled holder
      // showing a different zone snaps straight to 0 or 180 degrees.
      val sameZone = boundZone?.zone?.id == zone.id
      val expandedRotation = if (group.expanded) 180f else 0f
      if (sameZone) {
        binding.secondIcon.animate().rotation(expandedRotation)
      } else {
        binding.secondIcon.rotation = expandedRotation
      }
    }

    private fun bindRowClick(
      binding: SettingsRowBinding,
      group: ExpandableGroup,
      testableZone: TestableZone,
    ) {
      // The group's expanded state is read when the click happens, so the click collapses the
      // group if it is open and expands it if not.
      binding.contentLayout.setOnClickListener {
        if (group.expanded) {
          onCollapse(testableZone)
        } else {
          onExpand(testableZone)
        }
      }
    }

    private fun bindConfigButton(
      binding: SettingsRowBinding,
      zone: ZoneSummary,
      showExtendedUi: Boolean,
      testableZone: TestableZone,
    ) {
      with(binding.firstIcon) {
        // The configuration icon shows only for user-created zones, and it is hidden while the
        // test-mode controls show.
        isVisible = zone.type == ZoneType.CREATED_BY_USER && !showExtendedUi
        setOnClickListener {
          onConfigurationClick(testableZone)
        }
      }
    }

    private fun bindOptionsButton(
      binding: SettingsRowBinding,
      testableZone: TestableZone,
    ) {
      with(binding.thirdIcon) {
        isVisible = configuration.areOptionsAllowed(testableZone)
        setOnClickListener {
          onOptionsClick(testableZone)
        }
      }
    }

    private fun setupSlider(
      binding: SettingsRowBinding,
      zone: ZoneSummary,
      testableZone: TestableZone,
      showExtendedUi: Boolean,
    ) {
      with(binding.seekBar) {
        // The listener is removed before progress is set, so a programmatic update does not reach
        // onSliderChanged.
        setOnSeekBarChangeListener(null)
        progress = zone.brightnessLevel.toProgress(zone.maxBrightnessLevel)
        setOnSeekBarChangeListener(
          SpecialSeekBarListener({ progress, _ ->
            onSliderChanged(testableZone, progress)
          }).asSliderListenerWithMin(zone.maxBrightnessLevel),
        )
        isVisible = showExtendedUi
      }
    }

    private fun bindToggle(
      binding: SettingsRowBinding,
      zone: ZoneSummary,
      testableZone: TestableZone,
      showExtendedUi: Boolean,
    ) {
      with(binding.toggle) {
        // Same as for the slider: the old listener is cleared so setting isChecked does not call
        // onToggleChanged.
        setOnCheckedChangeListener(null)
        isChecked = zone.isTurnedOn
        setOnCheckedChangeListener { _, isChecked -> onToggleChanged(testableZone, isChecked) }
        isVisible = showExtendedUi
      }
    }

    private fun bindContentDescriptions(
      binding: SettingsRowBinding,
      zone: ZoneSummary,
      deviceCount: Int,
    ) {
      with(binding.root) {
        // Every view's description is set on each bind; unzoned rows clear theirs so a recycled
        // holder does not keep the text from a user zone.
        when (zone.type) {
          ZoneType.CREATED_BY_USER -> {
            with(binding) {
              contentLayout.contentDescription =
                context.getString(AppResourceIds.zoneExpandDescription, zone.name)
              titleText.contentDescription =
                context.getString(AppResourceIds.zoneDeviceCountDescription, zone.name, deviceCount)
              firstIcon.contentDescription =
                context.getString(AppResourceIds.zoneConfigurationDescription, zone.name)
              thirdIcon.contentDescription =
                context.getString(AppResourceIds.zoneOptionsDescription, zone.name)
              toggle.contentDescription =
                context.getString(AppResourceIds.zoneToggleDescription, zone.name)
            }
          }
          ZoneType.UNZONED -> {
            binding.contentLayout.contentDescription = null
            binding.firstIcon.contentDescription = null
            binding.thirdIcon.contentDescription = null
            binding.toggle.contentDescription = null
            binding.titleText.contentDescription =
              context.getString(AppResourceIds.unzonedDeviceCountDescription, deviceCount)
          }
        }
      }
    }
  }
}
