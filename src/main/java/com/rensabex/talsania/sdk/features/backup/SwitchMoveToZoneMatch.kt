/*
 * Pairs a switch's move-to-zone Done event with a Started event only when the switch and target
 * zone both agree.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SwitchMoveToZoneMatch : Function2<
    IotImportEvent.Database.Switch.MoveToZoneDone,
    IotImportEvent.Database.Switch.MoveToZoneStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Switch.MoveToZoneDone,
        started: IotImportEvent.Database.Switch.MoveToZoneStarted?
    ): Boolean {
        // The zones are checked only after the switches are equal, since && short-circuits.
        return done.switch == started?.switch && done.zone == started.zone
    }
}
