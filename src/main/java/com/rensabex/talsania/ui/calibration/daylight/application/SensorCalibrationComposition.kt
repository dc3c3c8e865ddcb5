/*
 * Chooses the calibration composition for a sensor: a zone composition when the sensor's zone
 * loads, otherwise a group composition. Both subtitle and execute await that cached choice, so the
 * repository lookup finishes before either proceeds. The sensor itself is fetched separately.
 * Observers and visitors go to this object's own observable node, not to the chosen delegate.
 */
package com.rensabex.talsania.ui.calibration.daylight.application

import com.rensabex.talsania.utils.createRefreshAware
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.Visitable
import app.calibration.di2.DaylightCalibrationDependencies
import app.model3.Sensor
import app.repository2.TalsaNiaRepository

class SensorCalibrationComposition(
    private val talsaNia: TalsaNiaRepository,
    private val sensorId: Long
) : DaylightCalibrationDependencies, ObservableNode {

    private val observers = ObservableNode.DefaultObservableNode()

    private val delegate: Cached<DaylightCalibrationDependencies> = createRefreshAware(this) {
        // The sensor's zone is used when it can be loaded, otherwise the sensor's group.
        runCatching {
            // Any exception here, including one from building the zone composition, switches to
            // the group lookup.
            val id = talsaNia.getZoneBySensor(sensorId).id.value
            ZoneDaylightCalibrationComposition(talsaNia, id, sensorId)
        }.getOrElse {
            // If the group lookup also throws, the failure reaches whoever awaits the delegate.
            val groupId = talsaNia.getGroupBySensor(sensorId).groupId
            GroupDaylightCalibrationComposition(talsaNia, groupId, sensorId)
        }
    }

    override val subtitle: Cached<String> = createRefreshAware(this) {
        delegate.await().subtitle.await()
    }

    val sensor: Cached<Sensor> = createRefreshAware(this) {
        talsaNia.getSensor(sensorId)
    }

    /**
     * Runs whichever composition, zone or group, the delegate resolved to.
     */
    override suspend fun execute() {
        val calibration = delegate.await()
        calibration.execute()
    }

    override fun accept(visitor: NodeVisitor) = observers.accept(visitor)

    override fun addObserver(observer: Visitable) = observers.addObserver(observer)
}
