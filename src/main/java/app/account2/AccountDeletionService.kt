/*
 * Deletes the signed-in account in a given mode, or a named account locally.
 */
package app.account2

import com.rensabex.talsania.core.data.AccountDeletionMode

interface AccountDeletionService {
    suspend fun deleteCurrentLoggedInAccount(mode: AccountDeletionMode)

    suspend fun deleteAccountLocally(accountName: String)
}
