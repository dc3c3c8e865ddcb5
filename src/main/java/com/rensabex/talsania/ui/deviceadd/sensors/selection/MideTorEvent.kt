/*
 * Only event MideTorViewModel posts, asking the fragment to open setup for the chosen type in a
 * group.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.selection

import com.rensabex.talsania.core.data.SensorType

sealed class MideTorEvent {
    class NavigateToSensorSetup(val groupId: Long, val type: SensorType) : MideTorEvent()
}
