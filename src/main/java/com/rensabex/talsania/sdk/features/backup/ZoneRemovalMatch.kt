/*
 * Decides whether a zone removal Done event belongs to a Started event by comparing their zones.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object ZoneRemovalMatch : Function2<
    IotImportEvent.Database.Zone.RemovalDone,
    IotImportEvent.Database.Zone.RemovalStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Zone.RemovalDone,
        started: IotImportEvent.Database.Zone.RemovalStarted?
    ): Boolean {
        // A null started gives false unless done.zone is null too.
        return done.zone == started?.zone
    }
}
