/*
 * Drives the sensor destination choice and reads and writes the shared add-sensor state held by
 * AddSensorActivityViewModel. init publishes the sensor type at once. It then loads the group's
 * zones on the given schedulers to decide whether the zone option is enabled. Choosing the group
 * emits navigation straight away, while a chosen zone is first written to shared state.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destinationselection

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.data.facades.TalsaNiaFacade
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.toSingle
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivityViewModel
import app.di2.SchedulerSource as AppSchedulers

class SensorDestinationSelectionViewModel(
    private val talsaNia: TalsaNiaFacade,
    private val schedulers: AppSchedulers,
    private val shared: AddSensorActivityViewModel
) :
    BaseViewModel<SensorDestinationSelectionState, SensorDestinationSelectionEvent>() {
    override fun init() {
        (currentState() ?: SensorDestinationSelectionState()).let { state ->
            val sensorType = shared.state.sensorType
            // A missing sensor type maps to UNKNOWN, which the fragment shows as an empty title.
            val sensorTypeDestinationMode = sensorType?.type ?: SensorType.Type.UNKNOWN
            updateState(
                state.copy(
                    sensorType = sensorTypeDestinationMode
                )
            )

            // Throws if the shared state has no group id, so the group id must be set before this
            // screen initialises.
            val groupId = shared.state.groupId!!

            // Adding to a zone is only possible when the group has zones
            talsaNia.fetchZones(groupId)
                .toSingle()
                .applySchedulers(schedulers)
                .execute { zones ->
                    (currentState() ?: SensorDestinationSelectionState()).let {
                        updateState(
                            it.copy(
                                addToZoneEnabled = zones.isNotEmpty()
                            )
                        )
                    }
                }
        }
    }

    fun addToGroup() {
        emitEvent(SensorDestinationSelectionEvent.NavigateToAddSensor)
    }

    fun selectZone() {
        // Emits nothing when no group id is set.
        shared.state.groupId?.let {
            emitEvent(SensorDestinationSelectionEvent.OpenZoneSelection(it))
        }
    }

    fun assignZone(zoneId: Long) {
        // Only the zone changes; setState's defaults keep the group id, sensor id, type and flag.
        shared.setState(zoneId = zoneId)
        emitEvent(SensorDestinationSelectionEvent.NavigateToAddSensor)
    }
}
