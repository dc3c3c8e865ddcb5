/*
 * Clears the session, then resets configuration. A reset failure is logged and not rethrown, but a
 * clearSession failure propagates and skips the reset.
 */
package com.rensabex.talsania.components.usecase

import app.i18n.ConfigurationManager
import repository.Refresher
import app.repository2.TalsaNiaRepository
import timber.log.Timber

internal class DefaultLogoutUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val configurationManager: ConfigurationManager
) : Refresher {

    override suspend fun logOut() {
        talsaNia.clearSession()

        runCatching {
            configurationManager.reset()
        }.onFailure {
            Timber.e(it, "Cannot use system's preferred configuration")
        }
    }
}
