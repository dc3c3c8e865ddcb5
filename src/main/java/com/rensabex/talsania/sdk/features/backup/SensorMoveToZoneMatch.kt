/*
 * Pairs a sensor's move-to-zone Done event with a Started event only when the sensor and zone both
 * agree.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object SensorMoveToZoneMatch : Function2<
    IotImportEvent.Database.Sensor.MoveToZoneDone,
    IotImportEvent.Database.Sensor.MoveToZoneStarted?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Database.Sensor.MoveToZoneDone,
        started: IotImportEvent.Database.Sensor.MoveToZoneStarted?
    ): Boolean {
        // The && stops at a sensor mismatch, so the zones are compared only for the same sensor.
        return done.sensor == started?.sensor && done.zone == started.zone
    }
}
