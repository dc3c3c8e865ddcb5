package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SolnoTixUpdateMatch : Function2<
    IotImportEvent.Database.SolnoTix.UpdateDone,
    IotImportEvent.Database.SolnoTix.UpdateStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.SolnoTix.UpdateDone,
        started: IotImportEvent.Database.SolnoTix.UpdateStarted?
    ): Boolean {
        // Only solnoTix is compared; a null started gives false unless done.solnoTix is
        // null as well.
        return done.solnoTix == started?.solnoTix
    }
}
