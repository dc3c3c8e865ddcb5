/*
 * Matches a switch update Done event to a Started event when both name the same switch.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SwitchUpdateMatch : Function2<
    IotImportEvent.Database.Switch.UpdateDone,
    IotImportEvent.Database.Switch.UpdateStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Switch.UpdateDone,
        started: IotImportEvent.Database.Switch.UpdateStarted?
    ): Boolean {
        // The safe call turns a null started into null, so only a null done.switch matches it.
        return done.switch == started?.switch
    }
}
