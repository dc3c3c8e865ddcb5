/*
 * Creates a cancellable export task for one resource that logs every export event and republishes
 * the events that map to a backup state.
 */
package com.rensabex.talsania.sdk

import caching.withCacheTimeout
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.flatMapEvent
import com.rensabex.talsania.sdk.features.backup.EventLogger
import app.backup.events.BackupEventMapper
import app.model3.ResourceId

class BackupProjectCallFactory(
    private val regular: Boolean,
    private val connect: TalsaNia,
    private val resourceId: ResourceId
) : (EventLogger) -> CancellableTask {
    /**
     * regular selects the plain exporter with non-verbose logging, and otherwise the forcing
     * exporter with verbose logging. Both get the cache timeout before events are handled.
     */
    private fun createBackupCall(logger: EventLogger) =
        if (regular) {
            connect.iotExporterOf.create(resourceId)
                .withCacheTimeout()
        } else {
            connect.forcingIotExporterOf.create(resourceId)
                .withCacheTimeout()
        }.flatMapEvent { event, publisher ->
            logger.logExport(event, verbose = !regular)

            // Events that the mapper turns into null are logged but not published.
            BackupEventMapper.exportEventToState(event)
                ?.let { publisher.accept(it) }
        }

    override fun invoke(logger: EventLogger) = createBackupCall(logger)
}
