/*
 * Pairs a light's move-to-zone Done event with a Started event only when both the light and the
 * target zone agree.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object LightMoveToZoneMatch : Function2<
    IotImportEvent.Database.Lights.Light.MoveToZone.Done,
    IotImportEvent.Database.Lights.Light.MoveToZone.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Lights.Light.MoveToZone.Done,
        started: IotImportEvent.Database.Lights.Light.MoveToZone.Started?
    ): Boolean {
        // Since && short-circuits, the zones are compared only after the lights have matched.
        return done.light == started?.light && done.zone == started.zone
    }
}
