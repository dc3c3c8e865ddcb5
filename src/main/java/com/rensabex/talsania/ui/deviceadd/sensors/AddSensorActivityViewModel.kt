/*
 * Holds the shared state for adding a sensor and seeds it from the launch arguments. init first
 * copies the group id, zone id and zone-selected flag, then the sensor id if one was given. It
 * emits SensorAdded when a sensor id arrives with a zone already selected.
 */
package com.rensabex.talsania.ui.deviceadd.sensors

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType

class AddSensorActivityViewModel(
    private val args: AddSensorArgs
) : BaseViewModel<Void, AddSensorActivityEvent>() {
    /**
     * Only setState replaces this; each change swaps in a new AddSensorState object.
     */
    var state = AddSensorState()
        private set

    /**
     * The defaults read the current state before the new object is built, so an omitted argument
     * keeps its field while an explicit null clears it.
     */
    fun setState(
        groupId: Long? = state.groupId,
        zoneId: Long? = state.zoneId,
        sensorId: Long? = state.sensorId,
        sensorType: SensorType? = state.sensorType,
        zoneSelected: Boolean = state.zoneSelected
    ) {
        state = AddSensorState(
            groupId = groupId,
            zoneId = zoneId,
            sensorId = sensorId,
            sensorType = sensorType,
            zoneSelected = zoneSelected
        )
    }

    override fun init() {
        setState(
            groupId = args.groupId,
            zoneId = args.zoneId,
            zoneSelected = args.zoneSelected
        )

        if (args.sensorId != null) {
            setState(
                sensorId = args.sensorId
            )
        }

        // Example: sensorId 5 with zoneSelected true stores the id and emits SensorAdded; with
        // zoneSelected false it only stores the id.
        if (args.sensorId != null && args.zoneSelected) {
            emitEvent(AddSensorActivityEvent.SensorAdded)
        }
    }

    class NullNetworkException : NullPointerException(
        "Both group and zone ids are null. Provide either for the feature to work."
    )

    class NullGroupIdException : NullPointerException(
        "Group id is null. Provide either the group or zone id for this feature to work."
    )

    class NullZoneIdException : NullPointerException(
        "Zone id is null. Provide either the zone or group id for this feature to work."
    )

    class NullSensorIdException : NullPointerException(
        "Sensor id can not be null."
    )
}
