/*
 * Single-use event from the view model asking for sensor calibration navigation.
 */
package com.rensabex.talsania.ui.daylight.confirmation

internal sealed class SolnoTixAddedEvent {
    data class NavigateToSensorCalibration(val sensorId: Long) : SolnoTixAddedEvent()
}
