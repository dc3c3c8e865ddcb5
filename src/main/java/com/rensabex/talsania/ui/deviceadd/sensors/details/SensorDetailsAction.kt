/*
 * Sealed set of actions for a sensor details screen; object cases carry no data, while data-class
 * cases carry the sensor id, SolnoTixId or zone-membership flag their handler needs.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details

import model.SolnoTixId

sealed class SensorDetailsAction {
    object NavigateUp : SensorDetailsAction()
    data class StartDaylightCalibration(val sensorId: Long) : SensorDetailsAction()
    data class NavigateToSolnoTixEdit(val solnoTixId: SolnoTixId) : SensorDetailsAction()
    data class NavigateToSolnoTixCreation(val sensorId: Long) : SensorDetailsAction()
    data class ShowRemovingSensorWarning(
        val isSensorPartOfZone: Boolean
    ) : SensorDetailsAction()
    object Dismiss : SensorDetailsAction()
    object NavigateBack : SensorDetailsAction()
}
