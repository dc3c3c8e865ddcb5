/*
 * Supplies the add-sensor screen with data for one group. The subtitle is the group's name, and
 * commissioning goes through commissionSensorType with that group id. Observer handling is
 * delegated to a DefaultObservableNode.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add

import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SensorType
import app.devices.sensors.SensorDataSource
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.ObservableNode.DefaultObservableNode
import com.rensabex.talsania.utils.Visitable
import com.rensabex.talsania.utils.createRefreshAware

class GroupAddSensorComposition(
    private val sdk: TalsaNiaRepository,
    private val groupId: Long
) : SensorDataSource, ObservableNode {

    private val observable = DefaultObservableNode()

    /**
     * The group lookup is held in a Cached, so subtitle awaits it instead of calling the
     * repository itself.
     */
    private val group: Cached<Group> =
        createRefreshAware {
            sdk.loadGroupById(groupId)
        }

    override val subtitle: Cached<String> =
        createRefreshAware {
            // Uses an empty string when the group has no name.
            group.await().name ?: ""
        }

    override fun accept(visitor: NodeVisitor) = observable.accept(visitor)

    /**
     * Pairs the fixed groupId with the requested type; the view model collects the result.
     */
    override fun getReadingsFor(sensorType: SensorType) =
        sdk.commissionSensorType(groupId, sensorType)

    override fun addObserver(observer: Visitable) = observable.addObserver(observer)
}
