/*
 * Deletes an account and its local data along two paths: the logged-in account is deleted through
 * the repository with the given mode, or an account looked up by email is only removed locally.
 * Both paths then clear that account's sync state and its avatar file.
 */
package com.rensabex.talsania.components.usecase.account

import app.account2.AccountDeletionService
import app.logging.Log2
import app.model3.Account
import app.repository.ProjectSyncRepository
import app.repository2.TalsaNiaRepository
import com.rensabex.talsania.core.data.AccountDeletionMode
import java.io.File

class DefaultDeleteAccountUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val stateRepository: ProjectSyncRepository,
) : AccountDeletionService {

    override suspend fun deleteCurrentLoggedInAccount(mode: AccountDeletionMode) {
        // With no account in the loaded profile this returns early, so nothing is deleted and no
        // stored data is touched.
        val account = talsaNia.loadProfile().account ?: return
        talsaNia.deleteAccount(mode)
        // Local cleanup runs only after deleteAccount returns, so if that call throws, the state
        // and avatar are kept.
        deleteAccountDataFromAppStorage(account)
    }

    override suspend fun deleteAccountLocally(accountName: String) {
        val account = talsaNia.loadAccountByEmail(accountName)
        talsaNia.removeAccount(account)
        deleteAccountDataFromAppStorage(account)
    }

    private suspend fun deleteAccountDataFromAppStorage(account: Account) {
        // State is removed first, and a failure here skips the avatar step.
        stateRepository.deleteState(account.id)
        // Failures while removing the stored avatar file are only logged
        account.avatarResourceUri?.let {
            try {
                File(it).delete()
            } catch (t: Throwable) {
                Log2.d(t)
            }
        }
    }
}
