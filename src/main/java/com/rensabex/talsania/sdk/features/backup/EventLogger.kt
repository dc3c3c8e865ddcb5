/*
 * Sends IoT backup export and import events to two separate loggers, each built lazily on first
 * use.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotExportEvent
import com.rensabex.talsania.iot.backup.IotImportEvent

class EventLogger {
    private val exportLogger by lazy { ExportEventLogger() }
    private val importLogger by lazy { ImportEventLogger() }

    /**
     * Only export logging takes a verbose flag, which is passed through unchanged.
     */
    fun logExport(event: IotExportEvent, verbose: Boolean) {
        exportLogger.logEvent(event, verbose)
    }

    fun logImport(event: IotImportEvent) {
        importLogger.logEvent(event)
    }
}
