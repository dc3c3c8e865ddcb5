/*
 * Each method runs two repository calls in order inside callOn, waiting on each one before the
 * next. The second call's result is what the block yields to asSingle.
 */
package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.ext.asSingle
import com.rensabex.talsania.ext.blockingAwait
import repository.ReportRangeService
import app.repository2.TalsaNiaRepository

internal class DefaultZgpRemovalUseCase(
    private val sdk: TalsaNiaRepository,
) : ReportRangeService {

    override fun removeAllZgpDevicesFromZone(zoneId: Long) =
        callOn {
            sdk.removeZgpDevicesFromZone(zoneId).blockingAwait()
            // Reads the zone back after the removal has finished.
            sdk.readZone(zoneId).blockingAwait()
        }.asSingle()

    override fun removeAllZgpDevicesFromGroup(groupId: Long) =
        callOn {
            sdk.loadSwitchGroup(groupId).blockingAwait()
            sdk.deleteAllDevices(groupId).blockingAwait()
        }.asSingle()
}
