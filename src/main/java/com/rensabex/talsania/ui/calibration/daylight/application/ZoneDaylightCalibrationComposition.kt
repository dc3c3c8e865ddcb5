/*
 * Supplies daylight calibration dependencies for a zone by handing execution, visiting and
 * observing to a SolnoTixCalibrationComposition built on zoneId. Only the subtitle uses
 * lookupZoneId, which picks the zone fetched for display and may differ from zoneId.
 */
package com.rensabex.talsania.ui.calibration.daylight.application

import app.calibration.di2.DaylightCalibrationDependencies
import com.rensabex.talsania.ui.common.zoneSummary
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.Observer
import com.rensabex.talsania.utils.asyncCache
import app.repository2.TalsaNiaRepository

class ZoneDaylightCalibrationComposition(
    private val talsaNia: TalsaNiaRepository,
    lookupZoneId: Long,
    private val zoneId: Long,
) : DaylightCalibrationDependencies {

    private val areaComposition = SolnoTixCalibrationComposition(talsaNia, zoneId)
    /**
     * Held in an asyncCache so that subtitle can await the fetched zone.
     */
    private val zone = asyncCache { talsaNia.getZoneById(lookupZoneId) }

    override val subtitle: Cached<String> = asyncCache {
        // orEmpty turns a missing summary subtitle into an empty string.
        zoneSummary(zone.await()).subtitle.orEmpty()
    }

    override suspend fun execute() = areaComposition.execute()

    override fun accept(visitor: NodeVisitor) {
        areaComposition.accept(visitor)
    }

    override fun observe(observer: Observer) {
        areaComposition.observe(observer)
    }
}
