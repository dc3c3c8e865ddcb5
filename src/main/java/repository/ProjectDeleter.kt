/*
 * A suspending yes-or-no check keyed by a light's byte address.
 */
package repository

import app.model3.ByteString

interface ProjectDeleter {
    suspend fun shouldShowDevicePoweredOnWarning(lightAddress: ByteString): Boolean
}
