/*
 * Removes a project locally, with a suspend version and an RxJava Completable version that make
 * the same choice. When the project has more than one account and one of them is the profile's
 * account, only that account is disconnected, so the other accounts keep the project. Otherwise
 * the whole project is removed.
 */
package com.rensabex.talsania.components.usecase.project

import app.repository2.TalsaNiaRepository
import app.model3.ResourceId
import app.ui.dashboard.ScreenDataSource
import io.reactivex.rxjava3.core.Completable

class DefaultRemoveProjectUseCase(private val talsaNia: TalsaNiaRepository) :
    ScreenDataSource {

    override suspend fun removeProjectLocallyC(id: ResourceId.LocalId) {
        val currentProject = talsaNia.loadProfile()
        val accountProjects = talsaNia.loadProjectAccountsC(id)

        // Example: with project accounts [5, 7] and current account 5, account 5 is disconnected.
        // With [5] alone, or [5, 7] and current account 9, the project is removed.
        if (accountProjects.size > 1 && accountProjects.any { it.id == currentProject.account?.id }) {
            talsaNia.disconnectProjectAccountC(id, currentProject.account?.id ?: 0L)
        } else {
            talsaNia.removeProjectC(id)
        }
    }

    override fun removeProjectLocally(id: ResourceId.LocalId): Completable {
        // The choice is made only after the current state and then the project accounts have both
        // emitted.
        return talsaNia.loadCurrentState().flatMapCompletable { currentProject ->
            talsaNia.loadProjectAccounts(id).flatMapCompletable { accountsInProject ->
                if (accountsInProject.size > 1 && accountsInProject.any { it.id == currentProject.account?.id }) {
                    talsaNia.disconnectProjectAccount(
                        id,
                        currentProject.account?.id ?: 0L
                    )
                } else {
                    talsaNia.removeProject(id)
                }
            }
        }
    }
}
