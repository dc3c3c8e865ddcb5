/*
 * Handles each backup import event by recording it with the logger and then mapping it to a backup
 * state for the publisher.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.AsyncCalls
import com.rensabex.talsania.iot.backup.IotImportEvent
import com.rensabex.talsania.sdk.features.backup.EventLogger
import app.backup.events.BackupEventMapper
import app.model3.BackupEventState

class ImportEventHandler(
    private val logger: EventLogger
) :
    (IotImportEvent, AsyncCalls.EventListener<BackupEventState>) -> Unit {
    private fun logAndPublishImportEvent(
        event: IotImportEvent,
        publisher: AsyncCalls.EventListener<BackupEventState>
    ) {
        logger.logImport(event)

        // Logging comes first, so an event that maps to null is still recorded but never reaches
        // the publisher.
        BackupEventMapper.importEventToState(event)
            ?.let { publisher.accept(it) }
    }

    override fun invoke(
        event: IotImportEvent,
        publisher: AsyncCalls.EventListener<BackupEventState>
    ) {
        logAndPublishImportEvent(event, publisher)
    }
}
