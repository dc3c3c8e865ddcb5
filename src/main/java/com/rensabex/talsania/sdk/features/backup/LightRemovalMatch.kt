/*
 * Decides whether a light removal Done event pairs with a Started event by comparing their lights.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object LightRemovalMatch : Function2<
    IotImportEvent.Database.Lights.Light.Removal.Done,
    IotImportEvent.Database.Lights.Light.Removal.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Lights.Light.Removal.Done,
        started: IotImportEvent.Database.Lights.Light.Removal.Started?
    ): Boolean {
        // When started is null, the safe call yields null, so the result is false unless
        // done.light is null.
        return done.light == started?.light
    }
}
