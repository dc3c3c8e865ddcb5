/*
 * Tests whether a switch's removal-from-zone Done event matches a Started event by comparing only
 * the switch.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SwitchRemovalFromZoneMatch : Function2<
    IotImportEvent.Database.Switch.RemovalFromZoneDone,
    IotImportEvent.Database.Switch.RemovalFromZoneStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Switch.RemovalFromZoneDone,
        started: IotImportEvent.Database.Switch.RemovalFromZoneStarted?
    ): Boolean {
        // The zone is ignored, so Started events for the same switch in any zone all match.
        return done.switch == started?.switch
    }
}
