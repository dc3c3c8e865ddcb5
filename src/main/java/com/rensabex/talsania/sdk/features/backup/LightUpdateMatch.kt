/*
 * Pairs a light update Done event with a Started event when both refer to the same light.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object LightUpdateMatch : Function2<
    IotImportEvent.Database.Lights.Light.Update.Done,
    IotImportEvent.Database.Lights.Light.Update.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Lights.Light.Update.Done,
        started: IotImportEvent.Database.Lights.Light.Update.Started?
    ): Boolean {
        // A missing started gives false unless done.light is null too, because the safe call
        // returns null.
        return done.light == started?.light
    }
}
