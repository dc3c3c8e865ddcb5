/*
 * Loads the group and then its sensor types and publishes them as screen state. A hybrid group
 * gets an empty list, which the fragment shows as unsupported. Selecting a type posts a navigation
 * event with the group id from AddSensorArgs.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.selection

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs
import app.model3.longToLocalId
import app.repository2.TalsaNiaRepository
import midetor.MideTorState

class MideTorViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: AddSensorArgs
) : BaseViewModel() {
    /**
     * Falls back to a fresh MideTorState while no data has been set.
     */
    private val state: MideTorState
        get() = currentData as MideTorState? ?: MideTorState()

    override fun init() {
        launch {
            val group = talsaNia.loadGroupById(args.groupId)
            val types = talsaNia.loadSensorTypes(group)
            setData(state.withSensorTypes(if (group.isHybrid) emptyList() else types))
        }
    }

    fun selectSensorType(type: SensorType) {
        postEvent(MideTorEvent.NavigateToSensorSetup(args.groupId, type))
    }
}
