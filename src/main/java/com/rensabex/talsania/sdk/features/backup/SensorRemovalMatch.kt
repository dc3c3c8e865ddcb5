/*
 * Decides whether a sensor removal Done event matches a Started event by comparing their sensors.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SensorRemovalMatch : Function2<
    IotImportEvent.Database.Sensor.RemovalDone,
    IotImportEvent.Database.Sensor.RemovalStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Sensor.RemovalDone,
        started: IotImportEvent.Database.Sensor.RemovalStarted?
    ): Boolean {
        // A null started matches only when done.sensor is null, since the safe call gives null.
        return done.sensor == started?.sensor
    }
}
