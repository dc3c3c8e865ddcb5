/*
 * Reads one zone by id and keeps only those of its lights that no daylight area of the zone
 * claims.
 */
package com.rensabex.talsania.ui.daylight.setup

import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.utils.ObservableNode
import app.daylight2.AddSolnoTixDevicesComposition
import app.repository2.TalsaNiaRepository

internal class ZoneAddSolnoTixDevicesComposition(
    private val talsaNia: TalsaNiaRepository,
    private val areaId: Long,
) : AddSolnoTixDevicesComposition, ObservableNode by ObservableNode.DefaultObservableNode() {
    // Lights of the zone that do not belong to any of its daylight areas.
    override suspend fun loadNonSolnoTixLights(): List<Light> {
        val zone = talsaNia.getZoneById(areaId)
        // Matching is by macAddress, so a zone light whose MAC appears in any area is dropped.
        val lightIds = zone.daylightAreas.flatMap { it.lights.map { l -> l.macAddress } }
        // Contains scans a list, so each light check is linear in the number of area lights.
        return zone.lights.filter { !lightIds.contains(it.macAddress) }
    }
}
