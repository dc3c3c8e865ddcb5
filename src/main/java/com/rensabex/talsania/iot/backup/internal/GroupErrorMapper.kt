/*
 * Maps a failure for one device uuid to an OnlineBackupError by calling mapException with a
 * fallback lambda that builds an AddGroupDeviceError holding this group, the uuid and the cause.
 */
package com.rensabex.talsania.iot.backup.internal

import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.OnlineBackupError
import app.sync.ErrorMapper
import sync.mapException

internal class GroupErrorMapper(
    private val group: Group
) : ErrorMapper {

    override fun mapError(uuid: String, cause: Throwable): OnlineBackupError {
        return mapException(cause) {
            OnlineBackupError.AddGroupDeviceError(
                group = group,
                uuid = uuid,
                cause = cause
            )
        }
    }
}
