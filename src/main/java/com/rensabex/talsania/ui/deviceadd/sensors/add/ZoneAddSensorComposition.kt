/*
 * Supplies the add-sensor screen with data for one zone. The subtitle is the zone's name, and
 * commissioning goes through commissionSensorTypeInZone with that zone id. Observer handling is
 * delegated to a DefaultObservableNode.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add

import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone
import app.devices.sensors.SensorDataSource
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.ObservableNode.DefaultObservableNode
import com.rensabex.talsania.utils.Visitable
import com.rensabex.talsania.utils.createRefreshAware

class ZoneAddSensorComposition(
    private val sdk: TalsaNiaRepository,
    private val zoneId: Long
) : SensorDataSource, ObservableNode {

    private val observable = DefaultObservableNode()

    /**
     * The zone lookup is held in a Cached, so subtitle awaits it instead of calling the repository
     * itself.
     */
    private val zone: Cached<Zone> =
        createRefreshAware {
            sdk.loadZoneById(zoneId)
        }

    override val subtitle: Cached<String> =
        createRefreshAware {
            // Uses an empty string when the zone has no name.
            zone.await().name ?: ""
        }

    override fun accept(visitor: NodeVisitor) = observable.accept(visitor)

    /**
     * Pairs the fixed zoneId with the requested type; the view model collects the result.
     */
    override fun getReadingsFor(sensorType: SensorType) =
        sdk.commissionSensorTypeInZone(zoneId, sensorType)

    override fun addObserver(observer: Visitable) = observable.addObserver(observer)
}
