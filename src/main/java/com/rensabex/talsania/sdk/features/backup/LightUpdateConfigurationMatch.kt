/*
 * Matches a light's configuration-update Done event to its Started event by the light they carry.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

/**
 * This object has no fields, so it can be shared freely as a plain two-argument predicate.
 */
internal object LightUpdateConfigurationMatch : Function2<
    IotImportEvent.Database.Lights.Light.UpdateConfiguration.Done,
    IotImportEvent.Database.Lights.Light.UpdateConfiguration.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Lights.Light.UpdateConfiguration.Done,
        started: IotImportEvent.Database.Lights.Light.UpdateConfiguration.Started?
    ): Boolean {
        // Only the light is compared, so a null started matches just when done.light is null.
        return done.light == started?.light
    }
}
