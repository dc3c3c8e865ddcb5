package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.core.callOnDefault
import com.rensabex.talsania.ext.asFlowable
import com.rensabex.talsania.ext.blockingAwait
import repository.ReportRangeService
import app.repository2.TalsaNiaRepository

internal class DefaultZgpRemovalUseCase(
    private val sdk: TalsaNiaRepository,
) : ReportRangeService {

    override fun removeAllZgpDevicesFromZone(since: Long) =
        callOnDefault {
            sdk.loadSwitchById(since).blockingAwait()
            sdk.loadLightSwitches(since).blockingAwait()
        }.asFlowable()

    override fun removeAllZgpDevicesFromGroup(until: Long) =
        callOnDefault {
            // The same order rule applies: observeGroupStatusFlow starts only after observeZone
            // has completed.
            sdk.loadSwitchGroup(until).blockingAwait()
            sdk.deleteAllDevices(until).blockingAwait()
        }.asFlowable()
}
