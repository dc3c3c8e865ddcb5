/*
 * Maps a failure for one device uuid to an OnlineBackupError by calling mapException with a
 * fallback lambda that builds an AddSolnoTixDeviceError holding this solnoTix, the uuid and the
 * cause.
 */
package com.rensabex.talsania.iot.backup.internal

import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.OnlineBackupError
import app.sync.ErrorMapper
import sync.mapException

internal class SolnoTixErrorMapper(
    private val solnoTix: SolnoTix
) : ErrorMapper {

    override fun mapError(uuid: String, cause: Throwable): OnlineBackupError {
        return mapException(cause) {
            OnlineBackupError.AddSolnoTixDeviceError(
                solnoTix = solnoTix,
                uuid = uuid,
                cause = cause
            )
        }
    }
}
