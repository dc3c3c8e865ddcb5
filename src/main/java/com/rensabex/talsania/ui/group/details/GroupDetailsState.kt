/*
 * Holds the observable state of a group details screen, one ChangeAwareState holder per value, and
 * derives page answers from it. copy builds a new state object around the very same holder
 * instances and then writes the given values into them, so the returned object and the one it came
 * from read and write shared holders. newPages goes through copy to swap the page list and pick
 * the selected page, isCurrentPageEmpty reads zones and pages together, and clear marks all nine
 * holders dirty.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.Group2
import app.model2.ZoneContainer
import app.observe.ChangeAwareState
import app.observe.Clearable

class GroupDetailsState(
    val group: ChangeAwareState<Group2> = ChangeAwareState(),
    val zones: ChangeAwareState<List<ZoneContainer>> = ChangeAwareState(),
    val isTestModeEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val shouldShowLightTooltip: ChangeAwareState<Boolean> = ChangeAwareState(),
    val shouldShowSwitchTooltip: ChangeAwareState<Boolean> = ChangeAwareState(),
    val shouldShowSensorTooltip: ChangeAwareState<Boolean> = ChangeAwareState(),
    val shouldShowGatewayTooltip: ChangeAwareState<Boolean> = ChangeAwareState(),
    val pages: ChangeAwareState<Pages> = ChangeAwareState(),
    /** Whether the group's brightness and on/off controls show: the group has lights. */
    val sliderVisible: ChangeAwareState<Boolean> = ChangeAwareState(),
) : Clearable {

    /**
     * Answers true when the selected page has nothing to show in any zone; a missing zones value,
     * an empty zone list, a missing pages value or any other page all give true. For example, on
     * LIGHTS with two zones where one has a light, all returns false and so does this method.
     */
    fun isCurrentPageEmpty(): Boolean {
        val zonesValue = zones.value

        return when (pages.value?.current) {
            // Comparing with != false makes a null zones value count as empty, the same result all
            // gives on an empty list.
            Page.LIGHTS -> zonesValue?.all { it.lights.isEmpty() } != false
            Page.SENSORS -> zonesValue?.all { it.sensors.isEmpty() } != false
            Page.SWITCHES -> zonesValue?.all { it.switches.isEmpty() } != false
            Page.GATEWAYS -> zonesValue?.all { it.gateways.isEmpty() } != false
            else -> true
        }
    }

    /**
     * Returns a copy whose page list is newPages; an explicit newCurrent is taken as given,
     * without checking that newPages contains it. The default newDefault takes the first page and
     * throws on an empty list when it is consulted.
     */
    fun newPages(
        newPages: List<Page>,
        newCurrent: Page? = null,
        newDefault: (List<Page>) -> Page = { pages -> pages.first() }
    ): GroupDetailsState {
        val pagesValue = pages.value
        // Keep the current page if it is still available, otherwise fall back to the default
        val updatedPages = if (pagesValue != null) {
            // Example: current SENSORS, newPages [LIGHTS, SWITCHES], no newCurrent; SENSORS is
            // missing, so newDefault picks LIGHTS.
            val current = newCurrent
                ?: if (newPages.contains(pagesValue.current)) pagesValue.current else newDefault(newPages)
            Pages(newPages, current)
        } else {
            Pages(newPages, newCurrent ?: newDefault(newPages))
        }
        return copy(pages = updatedPages)
    }

    override fun clear() {
        group.markDirty()
        zones.markDirty()
        isTestModeEnabled.markDirty()
        shouldShowLightTooltip.markDirty()
        shouldShowSwitchTooltip.markDirty()
        shouldShowSensorTooltip.markDirty()
        shouldShowGatewayTooltip.markDirty()
        pages.markDirty()
        sliderVisible.markDirty()
    }

    data class Pages(
        val all: List<Page>,
        val current: Page
    ) {
        /** The same, under the names the screen reads. */
        val pages: List<Page> get() = all
        val selectedPage: Page get() = current
    }

    fun copy(
        group: Group2? = this.group.value,
        zones: List<ZoneContainer>? = this.zones.value,
        isTestModeEnabled: Boolean? = this.isTestModeEnabled.value,
        shouldShowLightTooltip: Boolean? = this.shouldShowLightTooltip.value,
        shouldShowSwitchTooltip: Boolean? = this.shouldShowSwitchTooltip.value,
        shouldShowSensorTooltip: Boolean? = this.shouldShowSensorTooltip.value,
        shouldShowGatewayTooltip: Boolean? = this.shouldShowGatewayTooltip.value,
        pages: Pages? = this.pages.value,
        sliderVisible: Boolean? = this.sliderVisible.value
    ): GroupDetailsState = GroupDetailsState(
        this.group, this.zones, this.isTestModeEnabled, this.shouldShowLightTooltip, this.shouldShowSwitchTooltip,
        this.shouldShowSensorTooltip, this.shouldShowGatewayTooltip, this.pages, this.sliderVisible).apply {
        this.group.value = group
        this.zones.value = zones
        this.isTestModeEnabled.value = isTestModeEnabled
        this.shouldShowLightTooltip.value = shouldShowLightTooltip
        this.shouldShowSwitchTooltip.value = shouldShowSwitchTooltip
        this.shouldShowSensorTooltip.value = shouldShowSensorTooltip
        this.shouldShowGatewayTooltip.value = shouldShowGatewayTooltip
        this.pages.value = pages
        this.sliderVisible.value = sliderVisible
    }
}
