/*
 * Returns true only when the group's iaReadyVersion exists and is at least the Version13 range. A
 * null version yields false.
 */
package com.rensabex.talsania.components.usecase

import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.ble.IaReady
import repository.DeviceFetcher

class DefaultGroupRemovalWarningCheckUseCase(
    private val talsaNia: TalsaNiaRepository
) : DeviceFetcher {
    override suspend fun shouldShowRemovalWarning(groupId: Long): Boolean = talsaNia
        .loadGroupById(groupId)
        .iaReadyVersion
        ?.isGreaterThanOrEqualTo(IaReady.Default.Version13.versionRange) == true
}
