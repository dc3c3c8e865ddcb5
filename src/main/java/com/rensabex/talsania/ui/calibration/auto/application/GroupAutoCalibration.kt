/*
 * Supplies one group as a calibration target. The group is loaded by id through `create`, its name
 * becomes the target name, and `startCalibration` runs daylight auto-calibration on that group.
 */
package com.rensabex.talsania.ui.calibration.auto.application

import app.calibration.di.CachedCalibrationSource
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.utils.Cached
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.create

class GroupAutoCalibration(
    private val talsaNia: TalsaNiaRepository,
    private val groupId: Long
) : CachedCalibrationSource,
    ObservableNode by ObservableNode.DefaultObservableNode() {

    private val group = create {
        talsaNia.loadGroupById(groupId)
    }

    /**
     * A group without a name yields an empty string instead of null.
     */
    private val subtitle = create {
        group.await().name.orEmpty()
    }

    /**
     * Awaits the loaded group, so the repository lookup happens before calibration starts.
     */
    override suspend fun startCalibration() {
        talsaNia.autoCalibrateDaylightInGroup(group.await())
    }

    override val targetName: Cached<String>
        get() = subtitle


}
