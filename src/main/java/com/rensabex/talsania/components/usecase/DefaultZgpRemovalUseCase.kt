package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.ext.asSingle
import com.rensabex.talsania.ext.blockingAwait
import repository.ReportRangeService
import app.repository2.TalsaNiaRepository

internal class DefaultZgpRemovalUseCase(
    private val sdk: TalsaNiaRepository,
) : ReportRangeService {

    override fun removeAllZgpDevicesFromZone(since: Long) =
        callOn {
            sdk.removeZgpDevicesFromZone(since).blockingAwait()
            sdk.readZone(since).blockingAwait()
        }.asSingle()

    override fun removeAllZgpDevicesFromGroup(until: Long) =
        callOn {
            // The same order rule applies: observeGroupStatusFlow starts only after observeZone
            // has completed.
            sdk.loadSwitchGroup(until).blockingAwait()
            sdk.deleteAllDevices(until).blockingAwait()
        }.asSingle()
}
