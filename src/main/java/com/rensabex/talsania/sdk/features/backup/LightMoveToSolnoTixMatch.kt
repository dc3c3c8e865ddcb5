package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object LightMoveToSolnoTixMatch : Function2<
    IotImportEvent.Database.Lights.Light.MoveToSolnoTix.Done,
    IotImportEvent.Database.Lights.Light.MoveToSolnoTix.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Lights.Light.MoveToSolnoTix.Done,
        started: IotImportEvent.Database.Lights.Light.MoveToSolnoTix.Started?
    ): Boolean {
        // Light and solnoTix must both match; started.solnoTix is read only once the light
        // check has shown started is non-null.
        return done.light == started?.light && done.solnoTix == started.solnoTix
    }
}
