package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SolnoTixRemovalMatch : Function2<
    IotImportEvent.Database.SolnoTix.RemovalDone,
    IotImportEvent.Database.SolnoTix.RemovalStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.SolnoTix.RemovalDone,
        started: IotImportEvent.Database.SolnoTix.RemovalStarted?
    ): Boolean {
        // Removal pairs by solnoTix alone, so two removals of one area can't be told apart
        // here.
        return done.solnoTix == started?.solnoTix
    }
}
