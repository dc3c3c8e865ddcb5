/*
 * Decides whether a download Done event belongs to a given Started event by comparing their
 * project ids.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object DownloadProjectMatch : Function2<
    IotImportEvent.Download.Done,
    IotImportEvent.Download.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Download.Done,
        started: IotImportEvent.Download.Started?
    ): Boolean {
        // A null started gives false, unless done.projectId is null as well.
        return done.projectId == started?.projectId
    }
}
