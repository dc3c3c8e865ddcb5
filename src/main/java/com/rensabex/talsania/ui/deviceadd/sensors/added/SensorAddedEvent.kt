/*
 * One-off events: show an error, or open the add flow for a sensor.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added

sealed class SensorAddedEvent {
    object ShowError : SensorAddedEvent()
    data class NavigateToAddSolnoTix(val sensorId: Long) : SensorAddedEvent()
}
