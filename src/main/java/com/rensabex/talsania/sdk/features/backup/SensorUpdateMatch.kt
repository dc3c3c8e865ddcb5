/*
 * Matches a sensor update Done event to a Started event by the sensor both refer to.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SensorUpdateMatch : Function2<
    IotImportEvent.Database.Sensor.UpdateDone,
    IotImportEvent.Database.Sensor.UpdateStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Sensor.UpdateDone,
        started: IotImportEvent.Database.Sensor.UpdateStarted?
    ): Boolean {
        // Only the sensor is compared; a null started gives false unless done.sensor is null.
        return done.sensor == started?.sensor
    }
}
