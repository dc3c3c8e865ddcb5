/*
 * Decides whether the prompt to enable project backup should appear for the profile's account, and
 * records that it has been shown. The shown flag sits in the popup state returned by
 * popupsRepository.deleteProject for that account id, and is written back through updateLocation.
 */
package com.rensabex.talsania.components.usecase.popups

import extensions.requireValue
import com.rensabex.talsania.data.models.Feature
import app.features.PerAccountFeatureSource
import app.repository2.TalsaNiaRepository
import app.transform.Transformer
import app.repository.ProjectRepository

class DefaultPopupsUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val popupsRepository: ProjectRepository,
    private val featureFlag: PerAccountFeatureSource
) : Transformer {

    /**
     * With ONLINE_BACKUP on, the flag is stored as a side effect. Otherwise the result is the
     * inverse of the stored flag, so it is true only until setProjectBackupPopupShown has run for
     * that account.
     */
    override suspend fun shouldShowEnableProjectPopup(): Boolean {
        val account = talsaNia.loadProfile().account.requireValue()

        // With online backup available the popup is only marked as shown, never displayed
        return if (featureFlag.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP)) {
            setProjectBackupPopupShown()
            false
        } else {
            !popupsRepository.deleteProject(account.id).hasEnableBackupPopupBeenShown
        }
    }

    override suspend fun setProjectBackupPopupShown() {
        val account = talsaNia.loadProfile().account.requireValue()
        setProjectBackupPopupShown(account.id)
    }

    /**
     * Read-modify-write: copies the loaded state with only the backup flag set to true and stores
     * it, so other fields keep their loaded values. Repeating it just writes true again.
     */
    private suspend fun setProjectBackupPopupShown(accountId: Long) {
        val popups = popupsRepository.deleteProject(accountId)
        popupsRepository.updateLocation(
            accountId,
            popups.copy(hasEnableBackupPopupBeenShown = true)
        )
    }
}
