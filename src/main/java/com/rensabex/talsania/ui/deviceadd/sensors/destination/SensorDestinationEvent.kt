/*
 * Navigation events the destination view model posts to the fragment: add the sensor to the group,
 * add it to a chosen zone, or open zone selection.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination

import model.GroupId
import model.ZoneId

sealed class SensorDestinationEvent {
    data class NavigateToAddSensorToGroup(val groupId: GroupId, val typeId: Long) : SensorDestinationEvent()
    data class NavigateToAddSensorToZone(val zoneId: ZoneId, val typeId: Long) : SensorDestinationEvent()
    data class NavigateToZoneSelection(val groupId: GroupId) : SensorDestinationEvent()
}
