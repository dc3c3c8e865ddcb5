/*
 * Decides the first screen to show. It loads the profile, asks the fetcher whether to open project
 * creation or cloud sync, and posts one navigation event. A failure still navigates, using
 * whatever profile was loaded before the error.
 */
package com.rensabex.talsania.ui.cloudsync.loadprojects

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.asExceptionHandler
import extensions.requireValue
import app.model3.Account
import app.model3.State
import app.repository2.TalsaNiaRepository
import repository.SingleEnergyFetcher

class LoadProjectsViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val calculateProjectsStatesUseCase: SingleEnergyFetcher,
) : BaseViewModel() {

    /**
     * Kept in a field so that the error plugin can read whatever profile loaded before a failure.
     */
    private var state: State? = null

    override fun onLoad() {
        launch(
            errorHandler()
                .addPlugin {
                    val account = state?.account
                    // True when the profile, its project or the id is null. A failed loadProfile
                    // leaves state null, so an error leads to the dashboard with project creation
                    // and no cloud sync.
                    val goToProjectCreate = state?.project?.id == null
                    emitState(account, goToProjectCreate)
                    null
                }
                .asExceptionHandler()
        ) {
            state = talsaNia.loadProfile()
            val (goToProjectCreate, goToCloudSync) = calculateProjectsStatesUseCase.calculateProjectsStates()
            emitState(state?.account, goToProjectCreate, goToCloudSync)
        }
    }

    private fun emitState(account: Account?, goToProjectCreate: Boolean, goToCloudSync: Boolean = false) {
        // For example, an account with an email but a null displayName goes to registration with
        // that email. Any other account, including a null one, goes to the dashboard.
        if (account?.email != null && account.displayName == null) {
            postEvent(LoadProjectsNavigation.NavigateToUserCreate(account.email.requireValue()))
        } else {
            postEvent(
                LoadProjectsNavigation.NavigateToDashboard(
                    goToProjectCreate,
                    goToCloudSync
                )
            )
        }
    }
}
