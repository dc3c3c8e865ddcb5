/*
 * Looks up the group the sensor is being added to, fetches the sensor types it supports and
 * publishes them as state. The lookup reads ids from the shared AddSensorActivityViewModel. A
 * selection is written back to that shared object before a navigation event is emitted.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.midetor

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.toRxJava
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivityViewModel
import app.di2.SchedulerSource as AppSchedulers

class MideTorViewModel(
    private val talsaNia: TalsaNia,
    private val schedulers: AppSchedulers,
    private val shared: AddSensorActivityViewModel
) : BaseViewModel<MideTorState, MideTorEvent>() {

    override fun onInit() {
        when {
            // zoneId wins when set; otherwise groupId must be non-null, or the !! throws
            // NullPointerException.
            shared.commonParams.zoneId != null ->
                talsaNia
                    .getGroupByZone(shared.commonParams.zoneId!!)
            else ->
                talsaNia
                    .getGroup(shared.commonParams.groupId!!)
        }
            .toRxJava()
            .flatMap { talsaNia.getSupportedSensorTypes(it).toRxJava() }
            .applySchedulers(schedulers)
            .execute {
                // Starts from a fresh MideTorState when none exists, so the first result also
                // initialises state.
                state = (state ?: MideTorState()).withSensorTypes(it)
            }
    }

    fun selectSensorType(sensorType: SensorType) {
        // Records the choice in the shared state before emitting, so it is already stored when the
        // event is handled.
        shared.setStateWithDefaults(sensorType = sensorType)
        emit(MideTorEvent.NavigateToDestinationSelection)
    }
}
