/*
 * Loads the combined state and builds a new state from it with the caller's transform. It stores
 * that state under the account's id and returns what the repository then holds.
 */
package com.rensabex.talsania.components.usecase

import repository.AccountLoader
import repository.CombinedState
import repository.RequestExecutor
import app.addlight.state.State
import app.repository.ProjectSyncRepository

internal class DefaultUpdateCurrentStateUseCase(
    private val loadCurrentStateUseCase: AccountLoader,
    private val stateRepository: ProjectSyncRepository
) : RequestExecutor {

    override suspend fun invoke(transform: CombinedState.() -> State) = run {
        val combinedState = loadCurrentStateUseCase()
        val accountId = combinedState.account.id
        val state = combinedState.transform()
        // The write must come before the read so the returned state includes this update.
        stateRepository.updateState(accountId, state)
        stateRepository.findState(accountId)
    }
}
