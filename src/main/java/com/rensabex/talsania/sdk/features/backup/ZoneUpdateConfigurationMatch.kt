/*
 * Pairs a zone's configuration-update Done event with a Started event when both refer to the same
 * zone.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object ZoneUpdateConfigurationMatch : Function2<
    IotImportEvent.Database.Zone.UpdateConfigurationDone,
    IotImportEvent.Database.Zone.UpdateConfigurationStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Zone.UpdateConfigurationDone,
        started: IotImportEvent.Database.Zone.UpdateConfigurationStarted?
    ): Boolean {
        // Only the zone is compared; with a null started, the result is true just when done.zone
        // is null.
        return done.zone == started?.zone
    }
}
