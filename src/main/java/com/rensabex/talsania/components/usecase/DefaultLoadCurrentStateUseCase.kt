/*
 * Builds the combined state for the signed-in account by loading the profile first, then the sync
 * state stored under that account's id.
 */
package com.rensabex.talsania.components.usecase

import repository.AccountLoader
import repository.CombinedState
import app.repository2.TalsaNiaRepository
import app.repository.ProjectSyncRepository

internal class DefaultLoadCurrentStateUseCase(
    private val sdk: TalsaNiaRepository,
    private val stateRepository: ProjectSyncRepository
) : AccountLoader {
    override suspend fun invoke(): CombinedState {
        val state = sdk.loadProfile()
        // Throws IllegalStateException when the profile has no account, so findState never runs
        // without an id.
        val account = state.account ?: error("User is not logged in!")
        val accountState = stateRepository.findState(account.id)
        return CombinedState(accountState, state.project, account)
    }
}
