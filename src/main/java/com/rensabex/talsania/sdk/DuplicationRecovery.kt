/*
 * Handles a failure for one light and configuration by rebuilding the light when the failure is a
 * DuplicationException.
 */
package com.rensabex.talsania.sdk

import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.DuplicationException
import com.rensabex.talsania.core.data.Light
import app.configuration2.Configuration2

class DuplicationRecovery(
    private val connect: TalsaNia,
    private val light: Light,
    private val config: Configuration2
) : (Throwable) -> CancellableTask {
    private fun recoverFromDuplication(error: Throwable): CancellableTask {
        if (error is DuplicationException) {
            connect.buildLightCall(light, config)
                .execute()
        }

        // Reached for every error, so no task is ever returned and callers still see the original
        // failure after any rebuild.
        throw error
    }

    override fun invoke(error: Throwable): CancellableTask = recoverFromDuplication(error)
}
