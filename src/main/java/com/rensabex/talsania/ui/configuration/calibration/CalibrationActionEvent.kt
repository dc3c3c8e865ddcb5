/*
 * Events the calibration action screen reacts to: a selected light address, group or zone to open
 * calibration for, or finishing the flow.
 */
package com.rensabex.talsania.ui.configuration.calibration

sealed class CalibrationActionEvent {
    class LightAddressSelectedEvent(val lightAddress: String) : CalibrationActionEvent()
    class GroupSelectedEvent(val groupId: Long) : CalibrationActionEvent()
    class ZoneSelectedEvent(val zoneId: Long) : CalibrationActionEvent()
    object DoneEvent : CalibrationActionEvent()
}
