/*
 * Serves loadNonSolnoTixLights for one sensor by handing it to a zone-based or group-based
 * composition, which is chosen through repository lookups on the sensor id.
 */
package com.rensabex.talsania.ui.daylight.setup

import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.create as cached
import app.daylight2.AddSolnoTixDevicesComposition
import app.repository2.TalsaNiaRepository

internal class SensorAddSolnoTixDevicesComposition(
    private val talsaNia: TalsaNiaRepository,
    private val sensorId: Long,
) : AddSolnoTixDevicesComposition, ObservableNode by ObservableNode.DefaultObservableNode() {
    // Resolves the zone for this id and falls back to the group when that fails.
    private var asyncDelegate: Cached<AddSolnoTixDevicesComposition> = cached {
        // Any exception thrown by the zone lookup or the zone constructor selects the group path.
        // An exception from getGroupBySensor is not caught here and reaches whoever awaits the
        // delegate.
        runCatching {
            val zone = talsaNia.getZoneBySensor(sensorId)
            ZoneAddSolnoTixDevicesComposition(talsaNia, zone.id.value)
        }.getOrElse {
            val group = talsaNia.getGroupBySensor(sensorId)
            GroupAddSolnoTixDevicesComposition(talsaNia, group.groupId)
        }
    }

    /**
     * Awaits the delegate held in asyncDelegate and returns its list unchanged.
     */
    override suspend fun loadNonSolnoTixLights(): List<Light> =
        asyncDelegate.await().loadNonSolnoTixLights()
}
