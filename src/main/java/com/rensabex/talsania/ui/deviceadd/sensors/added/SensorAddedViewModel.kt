/*
 * Loads the added sensor's type into state. On request, it checks whether the composition step
 * yields any devices before the fragment opens the add flow.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added

import app.daylight2.AddSolnoTixDevicesComposition
import app.repository2.TalsaNiaRepository
import app.sensor.SensorTypeState
import com.rensabex.talsania.arch.BaseViewModel

class SensorAddedViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: Args,
    private val addSolnoTixDevicesComposition: AddSolnoTixDevicesComposition
) : BaseViewModel() {
    /**
     * Falls back to a fresh SensorTypeState when no data has been set yet, for example before
     * onLoad finishes.
     */
    private fun getCurrentState(): SensorTypeState = (currentData as SensorTypeState?) ?: SensorTypeState()

    fun onAddSolnoTix() {
        withBlockingLoading {
            val devices = addSolnoTixDevicesComposition.createComposition()
            // An empty list posts ShowError. Otherwise the fragment is told to open the flow for
            // this sensor.
            if (devices.isEmpty()) {
                postEvent(SensorAddedEvent.ShowError)
            } else {
                postEvent(SensorAddedEvent.NavigateToAddSolnoTix(args.sensorId))
            }
        }
    }

    override fun onLoad() {
        launchTask {
            val type = talsaNia.getSensor(args.sensorId).type
            setData(getCurrentState().withSensorType(type))
        }
    }

    data class Args(
        val sensorId: Long
    )
}
