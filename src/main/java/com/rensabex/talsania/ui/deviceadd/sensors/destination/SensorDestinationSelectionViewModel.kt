/*
 * Keeps the group and sensor type for the destination screen, loads the type and the group's zones
 * into state, and turns the user's choices into navigation events.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination

import com.rensabex.talsania.arch.BaseViewModel
import model.GroupId
import model.ZoneId
import app.repository2.TalsaNiaRepository
import app.sensors.inject.SensorZoneState as SensorDestinationState

class SensorDestinationSelectionViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: Args
) : BaseViewModel() {

    /**
     * Falls back to a fresh default state when no data has been set yet.
     */
    private val state get() = currentData as SensorDestinationState? ?: SensorDestinationState()

    data class Args(val groupId: GroupId, val typeId: Long)

    override fun init() {
        // Each load copies the current state and changes only its own field.
        launch {
            val sensorType = talsaNia.loadSensorType(args.typeId)
            setData(state.copy(sensorType = sensorType))
        }

        launch {
            val zones = talsaNia.loadGroupZones(args.groupId.value)
            // A group with no zones gives false here, which disables the zone option.
            setData(state.copy(isAddToZoneButtonEnabled = zones.isNotEmpty()))
        }
    }

    fun navigateToAddSensor() {
        postEvent(
            SensorDestinationEvent.NavigateToAddSensorToGroup(
                groupId = args.groupId,
                typeId = args.typeId
            )
        )
    }

    fun navigateToZoneSelection() {
        postEvent(SensorDestinationEvent.NavigateToZoneSelection(args.groupId))
    }

    /**
     * Called by the fragment after zone selection returns, and pairs the picked zone with the
     * stored type id.
     */
    fun selectZone(zoneId: ZoneId) {
        postEvent(
            SensorDestinationEvent.NavigateToAddSensorToZone(
                zoneId = zoneId,
                typeId = args.typeId
            )
        )
    }
}
