/*
 * Decides whether a switch removal Done event pairs with a Started event by comparing their
 * switches.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SwitchRemovalMatch : Function2<
    IotImportEvent.Database.Switch.RemovalDone,
    IotImportEvent.Database.Switch.RemovalStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Switch.RemovalDone,
        started: IotImportEvent.Database.Switch.RemovalStarted?
    ): Boolean {
        // A null started yields false unless done.switch is null as well.
        return done.switch == started?.switch
    }
}
