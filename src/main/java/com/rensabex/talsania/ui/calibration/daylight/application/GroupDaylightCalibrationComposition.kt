/*
 * Supplies daylight calibration dependencies for a group. The subtitle comes from the group loaded
 * with lightId. Execution, visiting and observer registration are forwarded to a
 * SolnoTixCalibrationComposition built from groupId.
 */
package com.rensabex.talsania.ui.calibration.daylight.application

import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.utils.createRefreshAware
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.Visitable
import app.calibration.di2.DaylightCalibrationDependencies
import app.repository2.TalsaNiaRepository

class GroupDaylightCalibrationComposition(
    private val talsaNia: TalsaNiaRepository,
    lightId: Long,
    private val groupId: Long
) : DaylightCalibrationDependencies {

    /**
     * Built from groupId, while the subtitle below is derived from lightId.
     */
    private val area = SolnoTixCalibrationComposition(talsaNia, groupId)

    private val group = createRefreshAware(this) {
        talsaNia.getGroupById(lightId)
    }

    /**
     * Waits for the group lookup to finish, then converts the group to details and keeps their
     * subtitle.
     */
    override val subtitle: Cached<String> = createRefreshAware(this) {
        group.await().groupToDetails().subtitle
    }

    override suspend fun execute() {
        area.execute()
    }

    override fun accept(visitor: NodeVisitor) = area.accept(visitor)

    override fun addObserver(observer: Visitable) = area.addObserver(observer)
}
