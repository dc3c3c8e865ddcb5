/*
 * Builds the sensor details screen state in two chained requests. The first loads the sensor's
 * group, zone and details by sensor id and keeps them in fields. The second fetches the sensor's
 * SolnoTix. Both the success path and the error path turn these into three MULTI flags plus an
 * Area holding a light count and the type name. The save methods emit events carrying the sensor
 * id and whichever group and zone ids were loaded.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.sensordetails

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.components.usecase.LoadNetworkBySensorUseCase
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SensorDetails
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.ext.toRxJava
import com.rensabex.talsania.ext.applySchedulers
import com.rensabex.talsania.ext.withProgress
import com.rensabex.talsania.sdk.TalsaNia
import app.di2.SchedulerSource as AppSchedulers

class SensorDetailsViewModel(
    private val talsaNia: TalsaNia,
    private val schedulers: AppSchedulers,
    private val args: Args,
    private val loadNetworkBySensorUseCase: LoadNetworkBySensorUseCase
) : BaseViewModel<SensorDetailsState, SensorDetailsEvent>() {
    data class Args(val sensorId: Long)

    private var group: Group? = null
    private var zone: Zone? = null
    /**
     * Set only after the first request succeeds, which is why the error handler checks
     * isInitialized before reading it.
     */
    private lateinit var sensor: SensorDetails

    override fun onInit() {
        val area = loadNetworkBySensorUseCase
            .load(args.sensorId)
            .flatMap {
                // Stored as a side effect inside flatMap so both the success block and the error
                // handler can read them later.
                group = it.group
                zone = it.zone
                sensor = it.sensor
                talsaNia.getSolnoTixBySensor(args.sensorId).toRxJava()
            }
            .applySchedulers(schedulers)
            .withProgress(this)

        val errorHandler = createErrorHandler()
        errorHandler.onError {
            // The failure came before the sensor was known, so the error is returned unchanged and
            // no state is set.
            if (!::sensor.isInitialized) return@onError it
            // A failed SolnoTix fetch is shown as if no area exists; for a MULTI sensor the flags
            // become true, false, false.
            state = (state ?: SensorDetailsState()).copy(
                isMultiWithoutAreaSet(sensor, null),
                isMultiWithAreaPresentSet(sensor, null),
                isMultiWithAreaSet(sensor, null),
                SensorDetailsState.Area(
                    countAreaSensors(
                        sensor,
                        null,
                        countZoneOrGroupSensors()
                    ), sensor.sensorType.name
                )
            )
            // Returns null instead of the error once state has been built.
            null
        }

        area.execute(errorHandler = errorHandler) {
            // Arguments are positional: without-area, area-present and configured-area flags, then
            // the Area.
            state = (state ?: SensorDetailsState()).copy(
                isMultiWithoutAreaSet(sensor, it),
                isMultiWithAreaPresentSet(sensor, it),
                isMultiWithAreaSet(sensor, it),
                SensorDetailsState.Area(
                    countAreaSensors(sensor, it, countZoneOrGroupSensors()),
                    sensor.sensorType.name
                )
            )
        }
    }

    private fun isMultiWithAreaPresentSet(sensor: SensorDetails, area: SolnoTix?): Boolean {
        return sensor.sensorType.type == SensorType.Type.MULTI && area != null
    }

    private fun isMultiWithoutAreaSet(sensor: SensorDetails, area: SolnoTix?): Boolean {
        return sensor.sensorType.type == SensorType.Type.MULTI && area == null
    }

    private fun isMultiWithAreaSet(sensor: SensorDetails, area: SolnoTix?): Boolean {
        // Example: a MULTI sensor whose SolnoTix exists but is not configured gives without false,
        // present true and configured false.
        return sensor.sensorType.type == SensorType.Type.MULTI && area != null && area.isConfigured
    }

    // Occupancy sensors fall back to the given zone or group light count.
    private fun countAreaSensors(
        sensor: SensorDetails,
        area: SolnoTix?,
        otherLights: Int
    ): Int {
        // Non-occupancy sensors count the SolnoTix lights, or 0 when the area or its lights are
        // null; occupancy sensors use otherLights.
        return if (sensor.sensorType.type != SensorType.Type.OCCUPANCY)
            area?.lights?.count() ?: 0
        else otherLights
    }

    private fun countZoneOrGroupSensors(): Int {
        val zoneSensors = zone?.lights?.count()
        val groupSensors = group?.lights?.count()
        // Example: zone with 3 lights and group with 5 gives 3. The zone count wins even when it
        // is 0, and the group is used only when the zone or its lights are null.
        return zoneSensors ?: groupSensors ?: 0
    }

    /**
     * group and zone ids are null if the network load never succeeded.
     */
    fun onSaveZone() {
        emit(
            SensorDetailsEvent.SaveZone(
                args.sensorId,
                group?.id,
                zone?.id
            )
        )
    }

    /**
     * Carries the same arguments as onSaveZone and differs only in the event type.
     */
    fun onSaveGroupAndZone() {
        emit(
            SensorDetailsEvent.Save(
                args.sensorId,
                group?.id,
                zone?.id
            )
        )
    }
}
