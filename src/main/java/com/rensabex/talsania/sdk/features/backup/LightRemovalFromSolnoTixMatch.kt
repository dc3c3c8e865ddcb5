/*
 * Tests whether a light's removal-from-solnoTix Done event matches a Started event by comparing
 * the light alone.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object LightRemovalFromSolnoTixMatch : Function2<
    IotImportEvent.Database.Lights.Light.RemovalFromSolnoTix.Done,
    IotImportEvent.Database.Lights.Light.RemovalFromSolnoTix.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Lights.Light.RemovalFromSolnoTix.Done,
        started: IotImportEvent.Database.Lights.Light.RemovalFromSolnoTix.Started?
    ): Boolean {
        // The solnoTix is not compared, so Started events for the same light in different solnoTix
        // values would all match.
        return done.light == started?.light
    }
}
