/*
 * Decides whether to warn that a light is still powered on, answering true only when its stored
 * iaReadyVersion falls within the Version13 range.
 */
package com.rensabex.talsania.components.usecase

import com.rensabex.talsania.core.ble.IaReady
import repository.ProjectDeleter
import app.model3.ByteString
import app.repository2.TalsaNiaRepository

class DefaultLightRemovalWarningCheckUseCase(
    private val talsaNia: TalsaNiaRepository
) : ProjectDeleter {
    // a failed check shows no warning
    override suspend fun shouldShowDevicePoweredOnWarning(lightAddress: ByteString) = runCatching {
        val remote = talsaNia.loadLightByAddressC(lightAddress)
        remote.iaReadyVersion.isWithin(IaReady.Default.Version13.versionRange)
    }.getOrElse { false }
}
