/*
 * Supplies one zone, found by id, as a calibration target. Its name becomes the target name, and
 * `startCalibration` runs daylight auto-calibration on the loaded zone.
 */
package com.rensabex.talsania.ui.calibration.auto.application

import app.calibration.di.CachedCalibrationSource
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.create

class ZoneAutoCalibration(
    private val talsaNia: TalsaNiaRepository,
    private val zoneId: Long
) : CachedCalibrationSource,
    ObservableNode by ObservableNode.DefaultObservableNode() {
    private val zone = create {
        talsaNia.loadZoneById(zoneId)
    }
    /**
     * An unnamed zone gives an empty subtitle instead of null.
     */
    private val subtitle = create {
        zone.await().name.orEmpty()
    }

    /**
     * Awaits the zone lookup before starting calibration.
     */
    override suspend fun startCalibration() {
        talsaNia.autoCalibrateDaylightInZone(zone.await())
    }

    override val targetName: Cached<String>
        get() = subtitle

}
