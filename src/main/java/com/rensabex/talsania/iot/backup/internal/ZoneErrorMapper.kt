/*
 * Maps failures from adding a device to a zone into OnlineBackupError values, handing mapException
 * a fallback AddZoneDeviceError that carries the zone, the device uuid and the cause.
 */
package com.rensabex.talsania.iot.backup.internal

import com.rensabex.talsania.core.data.OnlineBackupError
import com.rensabex.talsania.core.data.Zone
import app.sync.ErrorMapper
import sync.mapException

/**
 * An implementation of [ErrorMapper] that converts [Throwable]s to [OnlineBackupError]
 */
internal class ZoneErrorMapper(private val zone: Zone) : ErrorMapper {

    override fun mapError(uuid: String, cause: Throwable): OnlineBackupError {
        return cause.mapException { OnlineBackupError.AddZoneDeviceError(zone, uuid, cause) }
    }
}
