/*
 * Supplies the zone selection screen with the group's zones, leaving out any zone that already
 * contains the light from the arguments. It also tracks which zone the user checked. onLoad sets
 * the sensor commissioning flag and fills the list with nothing selected. Each check stores the
 * zone and rebuilds the list through reload, which enables submit once a zone is marked. submit
 * posts ZoneSelected only after a zone has been checked.
 */
package com.rensabex.talsania.ui.zone.selection

import app.model2.Selectable
import app.model2.ZoneSummary
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.toUi
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionState.ZoneSelected
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionUi.Submit
import com.rensabex.talsania.utils.create
import zoneselection.ZoneSelectionArgs

class ZoneSelectionViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: ZoneSelectionArgs
) : BaseViewModel() {

    private var selectedZone: ZoneSummary? = null

    // Zones of the group that do not already contain the light from the arguments
    private val zonesCached = create {
        talsaNia.loadGroupZones(args.groupId).filter { zone ->
            zone.lights.find { it.macAddress == args.lightAddress } == null
        }
    }

    private fun reload() = launch {
        val zones = zonesCached.await()
        // Only the stored zone is marked. For example, with zones 1, 2 and 3 and zone 2 checked,
        // the flags are [false, true, false] and submit is enabled.
        val selectedId = selectedZone?.id
        val zoneSelectables = zones.map { zone ->
            Selectable(
                zone.toUi(),
                selectedId != null && selectedId == zone.id
            )
        }
        val state = currentState.copyWith(
            zones = zoneSelectables,
            submit = Submit(zoneSelectables.any { it.isSelected })
        )
        setData(state)
    }
    private val currentState: ZoneSelectionUi
        get() = currentData as ZoneSelectionUi? ?: ZoneSelectionUi()

    fun submit() {
        selectedZone?.let { postEvent(ZoneSelected(it)) }
    }

    fun onZoneChecked(checked: ZoneSummary) {
        selectedZone = checked
        reload()
    }

    override fun onLoad() {
        setData(currentState.copyWith(mideTorUi = args.zoneSelectionType == ZoneSelectionType.FOR_SENSOR_COMMISSIONING))
        launch {
            // Read before awaiting, so it already carries the commissioning flag set just above.
            // The zones are then shown unselected, with submit disabled.
            val previousState = currentState
            val zones = zonesCached.await().map { zone ->
                Selectable(
                    zone.toUi(),
                    false
                )
            }
            setData(previousState.copyWith(zones = zones, submit = Submit(false)))
        }
    }
}
