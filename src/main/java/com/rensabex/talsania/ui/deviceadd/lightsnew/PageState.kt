/*
 * Holds the add-lights page state as seven ChangeAwareState cells. clear marks every cell dirty.
 * copyWith returns a new PageState that shares the same cell objects and writes the chosen values
 * into them, so the original instance sees the same values.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.devicelist.ui.DeviceListState
import app.model2.Group2
import app.observe.ChangeAwareState
import app.observe.Clearable

class PageState(
    val lights: ChangeAwareState<DeviceListState> = ChangeAwareState(),
    val added: ChangeAwareState<List<LightItem>> = ChangeAwareState(),
    val queueStats: ChangeAwareState<QueueStats> = ChangeAwareState(),
    val hasTorchableDeviceNearby: ChangeAwareState<Boolean> = ChangeAwareState(),
    val isFinishVisible: ChangeAwareState<Boolean> = ChangeAwareState(),
    val isFinishEnabled: ChangeAwareState<Boolean> = ChangeAwareState(),
    val group: ChangeAwareState<Group2?> = ChangeAwareState(),
) : Clearable {

    override fun clear() {
        lights.markDirty()
        added.markDirty()
        queueStats.markDirty()
        hasTorchableDeviceNearby.markDirty()
        isFinishVisible.markDirty()
        isFinishEnabled.markDirty()
        group.markDirty()
    }

    /**
     * Every default is read before any assignment below runs. Arguments left out are written back
     * with the value they already had.
     */
    fun copyWith(
        lights: DeviceListState = this.lights.value,
        added: List<LightItem> = this.added.value,
        queueStats: QueueStats = this.queueStats.value,
        hasTorchableDeviceNearby: Boolean = this.hasTorchableDeviceNearby.value,
        isFinishVisible: Boolean = this.isFinishVisible.value,
        isFinishEnabled: Boolean = this.isFinishEnabled.value,
        group: Group2? = this.group.value,
    ): PageState =
        PageState(
            this.lights,
            this.added,
            this.queueStats,
            this.hasTorchableDeviceNearby,
            this.isFinishVisible,
            this.isFinishEnabled,
            this.group,
        )
            .also {
                it.lights.value = lights
                it.added.value = added
                it.queueStats.value = queueStats
                it.hasTorchableDeviceNearby.value = hasTorchableDeviceNearby
                it.isFinishVisible.value = isFinishVisible
                it.isFinishEnabled.value = isFinishEnabled
                it.group.value = group
            }

    /**
     * Holds plain counts plus a visibility flag. As a data class, two stats with equal fields
     * compare equal.
     */
    data class QueueStats(
        val executed: Int,
        val count: Int,
        val skipped: Int,
        val isVisible: Boolean
    )
}
