/*
 * Tests whether a light's removal-from-zone Done event matches a Started event by comparing only
 * the light.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object LightRemovalFromZoneMatch : Function2<
    IotImportEvent.Database.Lights.Light.RemovalFromZone.Done,
    IotImportEvent.Database.Lights.Light.RemovalFromZone.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Lights.Light.RemovalFromZone.Done,
        started: IotImportEvent.Database.Lights.Light.RemovalFromZone.Started?
    ): Boolean {
        // The zone takes no part, so Started events for one light in two zones both return true.
        return done.light == started?.light
    }
}
